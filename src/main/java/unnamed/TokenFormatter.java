/*
 * Escapes a token's text one character at a time for error messages; ExpressionParser uses it to
 * report a character it cannot read.
 */
package unnamed;

public final class TokenFormatter {
    
    
    /**
     * A token's text as a message shows it: quotes, backslashes and control characters are
     * escaped.
     */
    public static String format(String text) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                default:
                    if (c < 0x20 || c == 0x7f) {
                        String hex = "0000" + Integer.toString(c, 16);
                        sb.append("\\u").append(hex.substring(hex.length() - 4));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
    
    
}
