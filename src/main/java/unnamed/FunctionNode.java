/*
 * Tree node for a function call. evaluateInto pushes every child's value onto the shared stack,
 * and then its FunctionBody consumes those arguments and pushes the result.
 */
package unnamed;

public final class FunctionNode extends Node {
    
    private FunctionBody body;


    public FunctionNode(int kind) {
        super(kind);
    }
    
    
    /**
     * Called after construction; a node without a body only pushes its arguments.
     */
    public final void define(String name, FunctionBody body) {
        this.name = name;
        this.body = body;
    }
    
    
    
    public final String toString() {
        if (name != null) {
            try {
                // Building the string evaluates the node, so a failing evaluation falls back to
                // showing the name alone.
                return new StringBuffer("Function \"").append(name).append("\" = ").append(evaluate()).toString();
            } catch (Exception e) {
                return new StringBuffer("Function \"").append(name).append("\"").toString();
            }
        } else {
            return "No function";
        }
    }
    
    
    
    public final Object evaluate() throws ParseException {
        ValueStack stack = new ValueStack();
        evaluateInto(stack);
        // The cast means a non-Double left on top raises ClassCastException.
        return (Double) stack.pop();
    }
    
    
    public final void evaluateInto(ValueStack stack) throws ParseException {
        for (int i = 0; i < childCount(); i++) {
            getChild(i).evaluateInto(stack);
        }
        if (body != null) {
            try {
                body.evaluateInto(stack);
            } catch (ParseException pe) {
                // Rewraps the body's error as "Error: " followed by its unexpected-token text.
                throw new ParseException("Error: " + pe.getUnexpectedMessage());
            }
        }
    }
    
    
}
