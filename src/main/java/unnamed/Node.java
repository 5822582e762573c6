/*
 * Base node of the expression tree, with a kind code, an optional name and a growable child array.
 * By default evaluation yields 0 and evaluateInto pushes whatever evaluate returns; subclasses
 * override both.
 */
package unnamed;

public class Node {

    public Node[] children;

    public int kind;

    public String name;

    
    public Node(int kind) {
        this.kind = kind;
    }

    
    public final void setChild(Node n, int index) {
        if (children == null) {
            // The array grows to exactly index + 1, so setting children out of order leaves null
            // slots that childCount still counts.
            children = new Node[index + 1];
        } else if (index >= children.length) {
            Node[] newChildren = new Node[index + 1];
            System.arraycopy(children, 0, newChildren, 0, children.length);
            children = newChildren;
        }
        children[index] = n;
    }


    public final Node getChild(int index) {
        return children[index];
    }

    
    public final int childCount() {
        if (children == null) return 0;
        return children.length;
    }

    
    public String toString() {
        // kind is used directly as an index into TokenNames.names.
        return TokenNames.names[kind];
    }

    
    public Object evaluate() throws ParseException {
        return new Double(0);
    }
    

    public void evaluateInto(ValueStack stack) throws ParseException {
        stack.push(evaluate());
    }
    
    
}
