package unnamed;

import java.util.Hashtable;

/**
 * One operation of the expression language. FunctionNode pushes the arguments in child order,
 * so the last argument is on top of the stack.
 */
public final class FunctionBody {
    
    /**
     * The names that the keys produce, the binary operators, and "neg" for a leading minus.
     */
    private static final String[] NAMES = {
        "sin", "cos", "tan", "asin", "acos", "atan", "sqrt", "log", "ln", "neg",
        "+", "-", "*", "/", "^"
    };
    
    private String name;
    
    
    private FunctionBody(String name) {
        this.name = name;
    }
    
    
    /**
     * The parser takes every operation, the operators included, from this table.
     */
    public static void register(Hashtable functions) {
        for (int i = 0; i < NAMES.length; i++) {
            functions.put(NAMES[i], new FunctionBody(NAMES[i]));
        }
    }
    
    
    /**
     * Pops the arguments and pushes the result as a Double. Angles are in radians.
     */
    public final void evaluateInto(ValueStack stack) throws ParseException {
        double x = stack.popDouble();
        double r;
        if (name.equals("sin")) {
            r = MathFunctions.sin(x);
        } else if (name.equals("cos")) {
            r = MathFunctions.cos(x);
        } else if (name.equals("tan")) {
            r = MathFunctions.tan(x);
        } else if (name.equals("asin")) {
            r = Math.asin(x);
        } else if (name.equals("acos")) {
            r = Math.acos(x);
        } else if (name.equals("atan")) {
            r = Math.atan(x);
        } else if (name.equals("sqrt")) {
            r = MathFunctions.sqrt(x);
        } else if (name.equals("log")) {
            r = Math.log10(x);
        } else if (name.equals("ln")) {
            r = MathFunctions.ln(x);
        } else if (name.equals("neg")) {
            r = -x;
        } else {
            // A binary operator: x is the right operand, the left one lies below it.
            double left = stack.popDouble();
            if (name.equals("+")) {
                r = MathFunctions.add(left, x);
            } else if (name.equals("-")) {
                // MathFunctions.subtract returns its second argument minus its first.
                r = MathFunctions.subtract(x, left);
            } else if (name.equals("*")) {
                r = left * x;
            } else if (name.equals("/")) {
                r = left / x;
            } else {
                r = Math.pow(left, x);
            }
        }
        stack.pushDouble(r);
    }
    
    
}
