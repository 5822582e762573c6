/*
 * Checks the language through a helper that builds a fresh engine with constants and functions,
 * parses, and returns either the value's text or "error" when the engine flags a failed parse; one
 * test drives the parser on its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.Hashtable;

import org.junit.Test;

/**
 * The rules of the expression language.
 */
public class ExpressionEngineTest {
    
    private static String value(String expression) throws Exception {
        ExpressionEngine engine = new ExpressionEngine();
        engine.defineConstants();
        engine.registerFunctions();
        engine.parse(expression);
        if (engine.error) {
            return "error";
        }
        return engine.evaluate().toString();
    }
    
    
    @Test
    public void precedenceAndLeftToRight() throws Exception {
        assertEquals("14.0", value("2+3*4"));
        // 10-4-3 is (10-4)-3 = 3; grouping from the right would give 9.
        assertEquals("3.0", value("10-4-3"));
        assertEquals("1.0", value("8/4/2"));
        assertEquals("18.0", value("2*3^2"));
        assertEquals("20.0", value("(2+3)*4"));
    }
    
    
    @Test
    public void unaryMinus() throws Exception {
        // -2^2 is -(2^2), and 2--3 is 2 - (-3).
        assertEquals("-4.0", value("-2^2"));
        assertEquals("-6.0", value("2*-3"));
        assertEquals("5.0", value("2--3"));
    }
    
    
    @Test
    public void powerTakesASignedExponentAndGroupsFromTheLeft() throws Exception {
        assertEquals("0.25", value("2^-2"));
        // 2, then the ² key, then the 1/x key
        assertEquals("0.25", value("2^2^-1"));
    }
    
    
    @Test
    public void exponentOfANumber() throws Exception {
        assertEquals("1500.0", value("1.5E3"));
        assertEquals("0.002", value("2E-3"));
        assertEquals("2.0E-4", value("1.0E-4*2"));
        // "2E" has no digit after E, so the number ends at 2 and E is left as a name that the
        // grammar cannot place after a number.
        assertEquals("error", value("2E"));
    }
    
    
    @Test
    public void malformedInputFailsTheParse() throws Exception {
        String[] bad = {"", "x", "2pi", "(2+3", "2+", "*2", "pi(2)", "2)", "2#"};
        for (int i = 0; i < bad.length; i++) {
            assertEquals(bad[i], "error", value(bad[i]));
        }
    }
    
    
    @Test
    public void theMessageEchoesTheTokenThatDoesNotFit() throws Exception {
        Hashtable none = new Hashtable();
        try {
            // The stream only satisfies the constructor, since parse reads from the reader; the
            // empty tables are never consulted because the parse fails at "*" before any operation
            // is looked up.
            new ExpressionParser(new ByteArrayInputStream(new byte[0])).parse(new StringReader("2+*3"), none, none);
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Encountered \"*"));
        }
    }
    
    
    @Test
    public void deepExpressionGrowsTheStack() throws Exception {
        // Ten nested parentheses; the numbers 1 through 11 add up to 66.
        assertEquals("66.0", value("1+(2+(3+(4+(5+(6+(7+(8+(9+(10+11)))))))))"));
    }
    
    
}
