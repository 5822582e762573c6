package unnamed;

/**
 * Printable names of the kinds that ExpressionParser gives its tokens and nodes, indexed by kind.
 * Kind 0 ends the input, and variables are kind 3.
 */
public final class TokenNames {
    
    public static String[] names = {
        "<EOF>",
        "<NUMBER>",
        "<NAME>",
        "<VARIABLE>",
        "<FUNCTION>",
        "\"+\"",
        "\"-\"",
        "\"*\"",
        "\"/\"",
        "\"^\"",
        "\"(\"",
        "\")\""
    };
    
}
