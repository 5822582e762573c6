/*
 * Drives a fresh calculator for each test through Phone, touching keys by label, then reads
 * CalcCanvas's private fields back: input joined with no separator, and history and errorMessage
 * as Phone joins them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;

/**
 * The keypad of the calculator that TCalc60 creates, touched at the keys' coordinates.
 */
public class CalcCanvasTest {
    
    private CalcCanvas calculator;
    
    
    @Before
    public void start() throws Exception {
        calculator = Phone.start().accept();
    }
    
    
    private void touch(String keys) {
        Phone.touch(calculator, keys);
    }
    
    
    private String input() throws Exception {
        return Phone.field(calculator, "input");
    }
    
    
    @Test
    public void equalsEvaluatesAndTheNextCalculationGoesOn() throws Exception {
        touch("2 + 3 * 4 =");
        // History keeps the expression and "=" plus the result as two entries, which Phone joins
        // with "|"; after =, input holds the result, so the next key sequence continues from 14.0.
        assertEquals("2+3*4|=14.0", Phone.field(calculator, "history"));
        assertEquals("14.0", input());
        touch("- 4 =");
        assertEquals("10.0", input());
    }
    
    
    @Test
    public void functionsAndConstants() throws Exception {
        String[][] cases = {
            {"sin π ÷ 2 ) =", "1.0"},
            {"√ 1 6 ) =", "4.0"},
            {"log 1 0 0 0 ) =", "3.0"},
            {"ln e ) =", "1.0"},
            {"e^ 2 =", String.valueOf(Math.pow(Math.E, 2))},
            {"2 1/x =", "0.5"},
            {"3 ² =", "9.0"},
            {"1 . 5 E 3 =", "1500.0"},
            {"asin 1 ) - acos 0 ) + atan 0 ) =", "0.0"}
        };
        for (int i = 0; i < cases.length; i++) {
            // C first clears what the previous case left; the key sequence serves as the assertion
            // message.
            touch("C " + cases[i][0]);
            assertEquals(cases[i][0], cases[i][1], input());
        }
    }
    
    
    @Test
    public void malformedInputShowsSyntaxErrorAndBlankInputIsIgnored() throws Exception {
        touch("2 π =");
        assertEquals("Syntax Error!!", Phone.field(calculator, "errorMessage"));
        // 2 followed by pi gives two operands with no operator between them, so the parse fails
        // and the input stays for editing.
        assertEquals("2pi", input());
        touch("C =");
        assertNull(Phone.field(calculator, "errorMessage"));
        assertEquals("", Phone.field(calculator, "history"));
    }
    
    
    @Test
    public void editingKeys() throws Exception {
        touch("2 * sin <<");
        // One << press removes the whole entry that the sin key added.
        assertEquals("2*", input());
        touch("3 = C");
        assertEquals("", input());
        touch("1 + Ans");
        // Ans inserts the last result, 6.0 from 2*3.
        assertEquals("1+6.0", input());
        touch("Cls");
        assertEquals("", input() + Phone.field(calculator, "history"));
    }
    
    
    @Test
    public void historyKeepsTheLastThreeCalculations() throws Exception {
        touch("1 = C 2 = C 3 = C 4 =");
        // Four calculations go in, and the two entries of the first one are gone.
        assertEquals("2|=2.0|3|=3.0|4|=4.0", Phone.field(calculator, "history"));
    }
    
    
}
