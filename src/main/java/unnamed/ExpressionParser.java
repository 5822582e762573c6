package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads the input as a chain of tokens and builds the expression tree from it:
 * sum = product (("+" | "-") product)*, product = signed (("*" | "/") signed)*,
 * signed = "-" signed | primary ("^" exponent)*, exponent = "-" exponent | primary,
 * primary = number | variable | name "(" sum ")" | "(" sum ")".
 * So a leading minus binds looser than ^ (-2^2 is -4), and ^ groups from the left, as the ² and
 * 1/x keys expect. Every operation is taken from the functions table.
 */
public final class ExpressionParser {
    
    // Token and node kinds, indexes into TokenNames.names
    public static final int EOF = 0;
    public static final int NUMBER = 1;
    public static final int NAME = 2;
    public static final int VARIABLE = 3;
    public static final int FUNCTION = 4;
    public static final int PLUS = 5;
    public static final int MINUS = 6;
    public static final int TIMES = 7;
    public static final int DIVIDE = 8;
    public static final int POWER = 9;
    public static final int LPAREN = 10;
    public static final int RPAREN = 11;
    
    // The operator characters, in kind order from PLUS to RPAREN
    private static final String OPERATORS = "+-*/^()";
    
    /**
     * Names that the last parse did not know. A parse with entries here has failed.
     */
    public Vector errors = new Vector();
    
    private Reader input;
    
    private Hashtable variables;
    
    private Hashtable functions;
    
    /**
     * The last token consumed. Its next is the one the parser looks at.
     */
    private Token token;
    
    
    public ExpressionParser(InputStream stream) {
        input = new InputStreamReader(stream);
    }
    
    
    /**
     * Returns the root of the tree. Throws ParseException on input that does not fit.
     */
    public final Node parse(Reader reader, Hashtable variables, Hashtable functions) throws ParseException {
        input = reader;
        this.variables = variables;
        this.functions = functions;
        errors.removeAllElements();
        
        token = tokenize();
        Node root = sum();
        expect(EOF);
        return root;
    }
    
    
    /**
     * Returns a start token that is followed by the chain of the input's tokens, ended by EOF.
     */
    private Token tokenize() throws ParseException {
        StringBuffer sb = new StringBuffer();
        try {
            int c;
            while ((c = input.read()) != -1) {
                sb.append((char) c);
            }
        } catch (IOException e) {
            throw new ParseException(e.getMessage());
        }
        String s = sb.toString();
        
        Token start = Token.newToken(EOF);
        Token last = start;
        int i = 0;
        while (true) {
            while (i < s.length() && s.charAt(i) == ' ') {
                i++;
            }
            int begin = i;
            int kind;
            if (i == s.length()) {
                kind = EOF;
            } else if (Character.isDigit(s.charAt(i))) {
                kind = NUMBER;
                i = skipDigits(s, i);
                if (i < s.length() && s.charAt(i) == '.') {
                    i = skipDigits(s, i + 1);
                }
                // "E" starts an exponent only when digits follow it, with an optional sign between
                int j = i + 1;
                if (j < s.length() && (s.charAt(j) == '+' || s.charAt(j) == '-')) {
                    j++;
                }
                if (i < s.length() && s.charAt(i) == 'E' && j < s.length() && Character.isDigit(s.charAt(j))) {
                    i = skipDigits(s, j);
                }
            } else if (isLetter(s.charAt(i))) {
                kind = NAME;
                while (i < s.length() && (isLetter(s.charAt(i)) || Character.isDigit(s.charAt(i)))) {
                    i++;
                }
            } else if (OPERATORS.indexOf(s.charAt(i)) >= 0) {
                kind = PLUS + OPERATORS.indexOf(s.charAt(i));
                i++;
            } else {
                throw new ParseException("Lexical error at column " + (i + 1) + ": \""
                        + TokenFormatter.format(s.substring(i, i + 1)) + "\"");
            }
            Token t = Token.newToken(kind);
            t.kind = kind;
            t.image = s.substring(begin, i);
            last.next = t;
            last = t;
            if (kind == EOF) {
                return start;
            }
        }
    }
    
    
    private static int skipDigits(String s, int i) {
        while (i < s.length() && Character.isDigit(s.charAt(i))) {
            i++;
        }
        return i;
    }
    
    
    private static boolean isLetter(char c) {
        return Character.isLowerCase(c) || Character.isUpperCase(c);
    }
    
    
    private Node sum() throws ParseException {
        Node node = product();
        while (token.next.kind == PLUS || token.next.kind == MINUS) {
            String operator = consume().image;
            node = call(operator, node, product());
        }
        return node;
    }
    
    
    private Node product() throws ParseException {
        Node node = signed();
        while (token.next.kind == TIMES || token.next.kind == DIVIDE) {
            String operator = consume().image;
            node = call(operator, node, signed());
        }
        return node;
    }
    
    
    private Node signed() throws ParseException {
        if (token.next.kind == MINUS) {
            consume();
            return call("neg", signed(), null);
        }
        Node node = primary();
        while (token.next.kind == POWER) {
            consume();
            node = call("^", node, exponent());
        }
        return node;
    }
    
    
    private Node exponent() throws ParseException {
        if (token.next.kind == MINUS) {
            consume();
            return call("neg", exponent(), null);
        }
        return primary();
    }
    
    
    private Node primary() throws ParseException {
        int kind = token.next.kind;
        if (kind == NUMBER) {
            ConstantNode constant = new ConstantNode(NUMBER);
            constant.value = new Double(Double.parseDouble(consume().image));
            return constant;
        }
        if (kind == LPAREN) {
            consume();
            Node node = sum();
            expect(RPAREN);
            return node;
        }
        if (kind != NAME) {
            throw new ParseException(token, new int[][] {{NUMBER}, {NAME}, {MINUS}, {LPAREN}}, TokenNames.names);
        }
        String name = consume().image;
        if (token.next.kind == LPAREN) {
            consume();
            Node node = call(name, sum(), null);
            expect(RPAREN);
            return node;
        }
        VariableNode variable = (VariableNode) variables.get(name);
        if (variable == null) {
            errors.addElement("Unknown name \"" + name + "\"");
            variable = new VariableNode(VARIABLE);
            variable.name = name;
        }
        return variable;
    }
    
    
    /**
     * A FunctionNode with the body that the functions table holds under name, and its arguments
     * as children.
     */
    private Node call(String name, Node first, Node second) {
        FunctionBody body = (FunctionBody) functions.get(name);
        if (body == null) {
            errors.addElement("Unknown function \"" + name + "\"");
        }
        FunctionNode node = new FunctionNode(FUNCTION);
        node.define(name, body);
        node.setChild(first, 0);
        if (second != null) {
            node.setChild(second, 1);
        }
        return node;
    }
    
    
    private Token consume() {
        token = token.next;
        return token;
    }
    
    
    private void expect(int kind) throws ParseException {
        if (token.next.kind != kind) {
            throw new ParseException(token, new int[][] {{kind}}, TokenNames.names);
        }
        consume();
    }
    
    
}
