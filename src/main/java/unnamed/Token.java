/*
 * Lexer token linked to the next one through next; kind gives its type and image holds its text.
 */
package unnamed;

public final class Token {
  
  public int kind;
  
  public String image;
  
  public Token next;
  
  
  public final String toString()
  {
    return image;
  }
  
  
  public static final Token newToken(int ofKind)
  {
    return new Token();
  }
}
