/*
 * Wraps an ExpressionParser together with the name tables it needs. variables maps names to
 * VariableNodes, and FunctionBody.register fills functions. parse turns a string into a tree root
 * and sets the public error flag. evaluate then walks that root over a fresh ValueStack and pops
 * the result. Callers must check error before calling evaluate, because a failed parse leaves root
 * null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public final class ExpressionEngine {
    
    private Hashtable variables;

    private Hashtable functions;
    
    private Node root = null;
    
    private boolean debug = false;
    
    private ExpressionParser parser;
    
    public boolean error;
    
    
    
    public ExpressionEngine() {
        error = true; // Syntax error by default
        
        initVariables();
        initFunctions();
        
        // The parser is built once on an empty stream and reused; each parse call hands it a new
        // reader.
        parser = new ExpressionParser(new ByteArrayInputStream("".getBytes()));
        parse(""); // Empty expression to init parser
    }
    
    
    
    private void initVariables() {
        variables = new Hashtable();
    }
    
    
    
    private void initFunctions() {
        functions = new Hashtable();
    }
    
    
    
    public final void registerFunctions() {
        FunctionBody.register(functions);
    }
    
    
    
    public final void defineConstants() {
        setVariable("pi", Math.PI);
        setVariable("e", Math.E);
    }
    
    
    
    private Object setVariable(String name, double value) {
        return setVariable(name, new Double(value));
    }
    
    
    
    /**
     * An existing name has its node updated in place, so anything holding that node sees the new
     * value. New nodes get the VARIABLE kind.
     */
    private Object setVariable(String name, Object value) {
        VariableNode vn = (VariableNode) variables.get(name);
        if (vn != null) {
            vn.value = value;
        } else {
            vn = new VariableNode(ExpressionParser.VARIABLE);
            vn.name = name;
            vn.value = value;
            variables.put(name, vn);
        }
        return value;
    }
    
    
    
    public final void parse(String input) {
        InputStreamReader istream = new InputStreamReader(new ByteArrayInputStream(input.getBytes()));
        
        // error is reset on every call, so it reflects only the latest parse.
        error = false;
        
        try {
            root = parser.parse(istream, variables, functions);
        } catch (Throwable t) {
            if (debug && !(t instanceof ParseException)) {
                System.out.println(t.getMessage());
                t.printStackTrace();
            }
            
            root = null;
            
            error = true;
        }
        
        // The parser can also collect errors in its errors list; a non-empty list marks the parse
        // as failed even when a root came back.
        if (!parser.errors.isEmpty()) {
            error = true;
        }
    }
    
    
    
    public final Object evaluate() throws ParseException {
        return evaluateStack(new ValueStack());
    }
    
    
    
    private Object evaluateStack(ValueStack stack) throws ParseException {
        // The tree pushes its values, children before functions, and the item left on top is the
        // result.
        root.evaluateInto(stack);
        return stack.pop();
    }
        
}
