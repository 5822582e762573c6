/*
 * Expression-tree leaf holding a fixed value, set through the public value field; evaluation
 * returns that value or pushes it unchanged.
 */
package unnamed;

public final class ConstantNode extends Node {
    
    
    public Object value;
    
    
    public ConstantNode(int kind) {
        super(kind);
    }
    
    
    
    public final String toString() {
        return new StringBuffer("Constant: ").append(value).toString();
    }
    
    
    public final Object evaluate() {
        return value;
    }
    
    
    
    public final void evaluateInto(ValueStack stack) {
        stack.push(value);
    }
    
    
}
