/*
 * Named tree leaf whose value field is read at evaluation time, so updating the field, as
 * ExpressionEngine.setVariable does, changes what later evaluations see.
 */
package unnamed;

public final class VariableNode extends Node {

    
    public Object value;

    
    public VariableNode(int kind) {
        super(kind);
        name = "";
    }


    public final Object evaluate() {
        return value;
    }

    
    public final void evaluateInto(ValueStack stack) {
        stack.push(value);
    }
    
    
    public final String toString() {
        return new StringBuffer("Variable: \"").append(name).append("\"").append(" = ").append(value).toString();
    }

    
}
