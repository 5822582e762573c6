package unnamed;

import it.evdano.TCalc60;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test harness: starts TCalc60 in MicroEmulator without a display, with an in-memory record
 * store, and touches the calculator's keys at their coordinates.
 */
public final class Phone {
    
    // The keypad as CalcCanvas lays it out: 5 columns 66 px apart from x = 15, rows 40 px apart
    // from y = 300. An empty label is a gap.
    private static final String[][] KEYS = {
        {"sin", "cos", "tan", "π", "e"},
        {"asin", "acos", "atan", "²", "√"},
        {"e^", "y^", "log", "ln", "1/x"},
        {"7", "8", "9", "÷", "("},
        {"4", "5", "6", "*", ")"},
        {"1", "2", "3", "+", "C"},
        {"0", ".", "E", "-", "<<"},
        {"OFF", "", "Cls", "Ans", "="}
    };
    
    public TCalc60 midlet;
    
    
    /**
     * Starts the MIDlet; the splash is current when this returns.
     */
    public static Phone start() throws Exception {
        MIDlet before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--appclassloader", "system", "it.evdano.TCalc60"});
        Phone phone = new Phone();
        long end = System.currentTimeMillis() + 10000;
        while (!(MIDletBridge.getCurrentMIDlet() instanceof TCalc60) || MIDletBridge.getCurrentMIDlet() == before) {
            pause(end);
        }
        phone.midlet = (TCalc60) MIDletBridge.getCurrentMIDlet();
        phone.waitFor(SplashCanvas.class);
        return phone;
    }
    
    
    /**
     * Ends the splash of a first run and accepts the licence: the calculator is current.
     */
    public CalcCanvas accept() throws Exception {
        endSplash();
        LicenseScreen licence = (LicenseScreen) waitFor(LicenseScreen.class);
        licence.commandAction(licence.accept, licence);
        return (CalcCanvas) waitFor(CalcCanvas.class);
    }
    
    
    public Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }
    
    
    /**
     * Ends the splash's 5 s wait early, as its comment allows.
     */
    public void endSplash() {
        Object splash = current();
        synchronized (splash) {
            splash.notify();
        }
    }
    
    
    public Displayable waitFor(Class type) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!type.isInstance(current())) {
            pause(end);
        }
        return current();
    }
    
    
    public boolean ends() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (MIDletBridge.getCurrentMIDlet() == midlet && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return MIDletBridge.getCurrentMIDlet() != midlet;
    }
    
    
    private static void pause(long end) throws InterruptedException {
        if (System.currentTimeMillis() > end) {
            throw new IllegalStateException("timed out");
        }
        Thread.sleep(20);
    }
    
    
    /**
     * Touches each key in turn at its centre, as a finger would. The labels are separated by
     * spaces.
     */
    public static void touch(CalcCanvas canvas, String keys) {
        String[] labels = keys.split(" ");
        for (int i = 0; i < labels.length; i++) {
            int x = -1;
            int y = -1;
            for (int row = 0; row < KEYS.length; row++) {
                for (int col = 0; col < KEYS[row].length; col++) {
                    if (KEYS[row][col].equals(labels[i])) {
                        x = 15 + 66 * col + 33;
                        y = 300 + 40 * row + 20;
                    }
                }
            }
            if (x < 0) {
                throw new IllegalArgumentException("no key " + labels[i]);
            }
            canvas.pointerPressed(x, y);
            canvas.pointerReleased(x, y);
        }
    }
    
    
    /**
     * A private field of the canvas; a Vector of strings comes back joined.
     */
    public static String field(CalcCanvas canvas, String name) throws Exception {
        Field f = CalcCanvas.class.getDeclaredField(name);
        f.setAccessible(true);
        Object value = f.get(canvas);
        if (value instanceof Vector) {
            StringBuffer sb = new StringBuffer();
            Vector v = (Vector) value;
            for (int i = 0; i < v.size(); i++) {
                sb.append(i == 0 || name.equals("input") ? "" : "|").append(v.elementAt(i));
            }
            return sb.toString();
        }
        return (String) value;
    }
    
    
}
