/*
 * Exception for parse and evaluation failures. When built with a token and an expected-sequence
 * table, getMessage describes the tokens found after currentToken and lists each expected
 * sequence, while getUnexpectedMessage gives only the found part. When built with a plain message,
 * both methods return that message.
 */
package unnamed;

public final class ParseException extends Exception {
  
  
  public ParseException(Token token, int[][] expectedTokenSequences, String[] tokenImage)
  {
    super("");
    // Tells the message methods that the token fields are set and can be used to build text.
    specialConstructor = true;
    currentToken = token;
    this.expectedTokenSequences = expectedTokenSequences;
    this.tokenImage = tokenImage;
  }
  
  public ParseException()
  {
    // With no message given, super.getMessage() returns null.
    specialConstructor = false;
  }
  
  public ParseException(String message)
  {
    super(message);
    specialConstructor = false;
  }
  
  public ParseException(Token currentTokenVal, String message)
  {
    super(message);
    specialConstructor = false;
    currentToken = currentTokenVal;
  }
  
  
  public final String getMessage()
  {
    if (!specialConstructor)
    {
      return super.getMessage();
    }

    String expected = "";
    int maxSize = 0;
    // Builds one line per expected sequence from the token images and tracks the longest sequence,
    // which limits how many found tokens are echoed; sequences {A B} and {C} give maxSize 2.
    for (int i = 0; i < expectedTokenSequences.length; i++)
    {
      if (maxSize < expectedTokenSequences[i].length)
      {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++)
      {
        expected = expected + tokenImage[expectedTokenSequences[i][j]] + " ";
      }
      // A sequence that does not end in EOF is shown with a trailing "..." to mark that more
      // input may follow.
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != ExpressionParser.EOF)
      {
        expected = expected + "...";
      }
      // Each line ends with a newline and a four-space indent so the next entry lines up.
      expected = expected + "\n    ";
    }

    String encountered = "Encountered \"";
    // Requires a token chain after currentToken. EOF stops the echo early and prints
    // its image in place of a token image.
    Token tok = currentToken.next;

    // Echoes up to maxSize tokens after currentToken, separated by spaces, each image formatted by
    // TokenFormatter.
    for (int i = 0; i < maxSize; i++)
    {
      if (i != 0)
      {
        encountered = encountered + " ";
      }
      if (tok.kind == ExpressionParser.EOF)
      {
        encountered = encountered + tokenImage[ExpressionParser.EOF];
        break;
      }
      encountered = encountered + TokenFormatter.format(tok.image);
      tok = tok.next;
    }

    // Uses "Was expecting:" for one sequence and "Was expecting one of:" for several.
    String retval = expectedTokenSequences.length == 1 ? encountered + "Was expecting:\n    " : encountered + "Was expecting one of:\n    ";

    retval += expected;
    return retval;
  }
  
  
  public final String getUnexpectedMessage()
  {
    if (!specialConstructor)
    {
      return super.getMessage();
    }

    String expected = "";
    int maxSize = 0;
    // Same scan as in getMessage; maxSize from it limits how many found tokens are echoed.
    for (int i = 0; i < expectedTokenSequences.length; i++)
    {
      if (maxSize < expectedTokenSequences[i].length)
      {
        maxSize = expectedTokenSequences[i].length;
      }
      for (int j = 0; j < expectedTokenSequences[i].length; j++)
      {
        expected = expected + tokenImage[expectedTokenSequences[i][j]] + " ";
      }
      if (expectedTokenSequences[i][expectedTokenSequences[i].length - 1] != ExpressionParser.EOF)
      {
        expected = expected + "...";
      }
      expected = expected + "\n    ";
    }

    String encountered = "Unexpected \"";
    Token tok = currentToken.next;

    for (int i = 0; i < maxSize; i++)
    {
      if (i != 0)
      {
        encountered = encountered + " ";
      }
      if (tok.kind == ExpressionParser.EOF)
      {
        encountered = encountered + tokenImage[ExpressionParser.EOF];
        break;
      }
      encountered = encountered + TokenFormatter.format(tok.image);
      tok = tok.next;
    }

    return encountered;
  }
  
  
  /**
   * True only after the token-based constructor; both message methods check it before reading the
   * other fields.
   */
  public boolean specialConstructor;
  

  public Token currentToken;
  
  public int[][] expectedTokenSequences;

  public String[] tokenImage;
}
