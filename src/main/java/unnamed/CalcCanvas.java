/*
 * Full-screen calculator view. A grid of CalcButtons forwards each touch either as a text fragment
 * into input or as a command code into handleCommand. paint redraws the background, the buttons,
 * up to six history lines and the joined input. Input is kept as a Vector of fragments, so "sin("
 * is one element and backspace removes it whole. On "=" the fragments are joined and given to one
 * shared ExpressionEngine. On success, the expression and "=result" go into history and the result
 * replaces the input.
 */
package unnamed;

import it.evdano.TCalc60;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CalcCanvas extends Canvas {
    
    private TCalc60 midlet;
    
    /**
     * Order matters: pointerPressed stops at the first button in this list that claims the touch.
     */
    private Vector buttons;
    
    /**
     * Fragments in the order the buttons added them; they are concatenated to form the expression
     * text.
     */
    private Vector input;
    
    /**
     * Newest entry last, capped at six by addHistory; entries starting with '=' are results.
     */
    private Vector history;
    
    private ExpressionEngine engine;
    
    private String errorMessage;
    
    private Image background;
    
    /**
     * Text of the last successful result, which Ans inserts as one fragment; it is an empty string
     * until a calculation succeeds.
     */
    private String lastAnswer;

    
    public CalcCanvas(TCalc60 midlet){
        
        try {
            setFullScreenMode(true);
            
            lastAnswer = "";
            buttons = new Vector();
            input = new Vector();
            history = new Vector();
            
            engine = new ExpressionEngine();
            // Constants and functions go into the engine's tables here, before any parse, so the
            // parser receives them with each call.
            engine.defineConstants();
            engine.registerFunctions();
            
            // First row
            buttons.addElement(new CalcButton(this, 15, 300, "sin", "sin("));
            // Columns start at x = 15 and step 66 px (the button width); rows start at y = 300 and
            // step 40 px (the button height).
            buttons.addElement(new CalcButton(this, 81, 300, "cos", "cos("));
            buttons.addElement(new CalcButton(this, 147, 300, "tan", "tan("));
            buttons.addElement(new CalcButton(this, 213, 300, "π", "pi"));
            buttons.addElement(new CalcButton(this, 279, 300, "e", "e"));
            
            // Second row
            buttons.addElement(new CalcButton(this, 15, 340, "asin", "asin("));
            buttons.addElement(new CalcButton(this, 81, 340, "acos", "acos("));
            buttons.addElement(new CalcButton(this, 147, 340, "atan", "atan("));
            // Fragments are appended as raw text after whatever came before: "3" followed by "²"
            // gives "3^2".
            buttons.addElement(new CalcButton(this, 213, 340, "²", "^2"));
            buttons.addElement(new CalcButton(this, 279, 340, "√", "sqrt("));
            
            // Third row
            buttons.addElement(new CalcButton(this, 15, 380, "e^", "e^"));
            buttons.addElement(new CalcButton(this, 81, 380, "y^", "^"));
            buttons.addElement(new CalcButton(this, 147, 380, "log", "log("));
            buttons.addElement(new CalcButton(this, 213, 380, "ln", "ln("));
            buttons.addElement(new CalcButton(this, 279, 380, "1/x", "^-1"));
            
            // Fourth row, 5 buttons
            buttons.addElement(new CalcButton(this, 15, 420, "7", "7"));
            buttons.addElement(new CalcButton(this, 81, 420, "8", "8"));
            buttons.addElement(new CalcButton(this, 147, 420, "9", "9"));
            buttons.addElement(new CalcButton(this, 213, 420, "÷", "/"));
            buttons.addElement(new CalcButton(this, 279, 420, "(", "("));
            
            // Fifth row
            buttons.addElement(new CalcButton(this, 15, 460, "4", "4"));
            buttons.addElement(new CalcButton(this, 81, 460, "5", "5"));
            buttons.addElement(new CalcButton(this, 147, 460, "6", "6"));
            buttons.addElement(new CalcButton(this, 213, 460, "*", "*"));
            buttons.addElement(new CalcButton(this, 279, 460, ")", ")"));
            
            // Sixth row
            buttons.addElement(new CalcButton(this, 15, 500, "1", "1"));
            buttons.addElement(new CalcButton(this, 81, 500, "2", "2"));
            buttons.addElement(new CalcButton(this, 147, 500, "3", "3"));
            buttons.addElement(new CalcButton(this, 213, 500, "+", "+"));
            // Integer codes go to handleCommand: 1 is C, 2 is <<, 3 is =, 4 is Ans, 5 is Cls, 9 is
            // OFF.
            buttons.addElement(new CalcButton(this, 279, 500, "C", 1));
            
            // Seventh row
            buttons.addElement(new CalcButton(this, 15, 540, "0", "0"));
            buttons.addElement(new CalcButton(this, 81, 540, ".", "."));
            buttons.addElement(new CalcButton(this, 147, 540, "E", "E"));
            buttons.addElement(new CalcButton(this, 213, 540, "-", "-"));
            buttons.addElement(new CalcButton(this, 279, 540, "<<", 2));
            
            // Eighth row
            buttons.addElement(new CalcButton(this, 279, 580, "=", 3));
            // The last row fills x = 279, 213, 147 and 15, leaving the 81 column empty.
            buttons.addElement(new CalcButton(this, 213, 580, "Ans", 4));
            buttons.addElement(new CalcButton(this, 147, 580, "Cls", 5));
            buttons.addElement(new CalcButton(this, 15, 580, "OFF", 9));
            background = Image.createImage("/background.png");
            
            this.midlet = midlet;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    public final void pointerPressed(int x, int y) {
        // Stops at the first button whose box contains the point, so one press fires at most one
        // command, even on a column that two boxes share.
        for (int i = 0; i < buttons.size(); i++) {
            CalcButton b = (CalcButton) buttons.elementAt(i);
            if ( b.handleTouch(x, y) ) {
                break;
            }
        }
        
        repaint();
    }
    
    
    public final void pointerReleased(int x, int y) {
        for (int i = 0; i < buttons.size(); i++) {
            // Release clears every pressed flag regardless of position; the command already ran on
            // press.
            CalcButton b = (CalcButton) buttons.elementAt(i);
            b.pressed = false;
        }
        
        repaint();
    }
    
    
    public final void pointerDragged(int x, int y) {
    }
    
    
    public final void paint(Graphics g) {
        g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
        
        // Paint buttons
        for (int i = 0; i < buttons.size(); i++) {
            CalcButton b = (CalcButton) buttons.elementAt(i);
            b.paint(g);
        }
        
        // Paint input field
        String s = "";
        for (int i = 0; i < input.size(); i++) {
            s += input.elementAt(i);
        }
        
        // Clips to the display area above y = 300, so long right-aligned history or input text
        // cannot draw over the buttons.
        g.setClip(16, 16, 346, 284);
        
        if (errorMessage != null) {
            g.setColor(0xDD0000);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.drawString(errorMessage, 18, 18, Graphics.TOP | Graphics.LEFT);
        }
        
        // Paint history
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        
        g.setColor(0x00000000);
        
        int y = 240;
        // Draws the newest entry first, moving up 24 px per line from y = 240, with an extra 12 px
        // before each '=' line. Example: history ["2+3", "=5"] draws "=5" at 228 and "2+3" at 204.
        for (int i = history.size() - 1; i >= 0; i--) {
            String hs = (String) history.elementAt(i);
            if (hs.startsWith("=")) {
                y -= 12;
            }
            g.drawString(hs, 344, y, Graphics.BOTTOM | Graphics.RIGHT);
            y -= 24;
        }
        
        //Paint input string
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, 0));
        // The input line sits alone at y = 280, below the history.
        g.drawString(s, 344, 280, Graphics.BOTTOM | Graphics.RIGHT);
    }
    
    
    public final void handleCommand(int command) {
        switch (command) {
            case 1: // C
                input.removeAllElements();
                errorMessage = null;
                break;
            case 5: // Cls
                input.removeAllElements();
                history.removeAllElements();
                errorMessage = null;
                break;
            case 2: // <<
                // Removes the last fragment as a whole, so after sin one backspace deletes all of
                // "sin(".
                if (input.size() > 0) {
                    input.removeElementAt(input.size() - 1);
                }
                errorMessage = null;
                break;
            case 3: // =
                evaluateInput();
                break;
            case 4: // Ans
                // Before any success, lastAnswer is empty, so this fragment leaves the joined
                // expression unchanged.
                input.addElement(lastAnswer);
                break;
            case 9: // OFF
                midlet.bye();
                break;
        }
    }

    
    public final void appendInput(String command) {
        input.addElement(command);
    }
    
    
    private void evaluateInput() {
        String s = "";
        for (int i = 0; i < input.size(); i++) {
            s += input.elementAt(i);
        }
        
        // Empty or whitespace-only input returns early and leaves history and the error message
        // untouched.
        if (s.trim().equals("")) {
            return;
        }

        
        engine.parse(s);
        // evaluate runs only when parse succeeded; a failed parse leaves the engine's root null.
        if (! engine.error) {
            try {
                Object result = engine.evaluate();
                // recordInput must run before input is cleared, because it rebuilds the expression
                // text from the fragments.
                recordInput();
                addHistory("=" + result.toString());
                lastAnswer = result.toString();
                input.removeAllElements();
                // The result becomes the only fragment, so the next key continues from it, as in
                // "+1".
                input.addElement(result.toString());
                errorMessage = null;
            } catch (ParseException pe) {
                // A ParseException during evaluation sets a general error but keeps the input and
                // history as they were.
                errorMessage = "Error!!";
            }
        } else {
            errorMessage = "Syntax Error!!";
        }
    }
    
    
    private void recordInput() {
        String s = "";
        for (int i = 0; i < input.size(); i++) {
            s += input.elementAt(i);
        }
        addHistory(s);
    }

    
    private void addHistory(String operation) {
        history.addElement(operation);
        // At most six entries remain, with the oldest dropped first; each calculation adds two
        // entries, so the last three calculations stay visible.
        if (history.size() > 6) {
            history.removeElementAt(0);
        }
    }
    
}
