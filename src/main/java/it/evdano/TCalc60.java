/*
 * Controls the order of the MIDlet's screens. The first startApp shows a splash canvas, and its
 * background thread later calls splashScreenDone. That call checks the record store: on the first
 * run it shows the license screen, otherwise the calculator. The calculator canvas is built once
 * and kept, so later startApp calls (for example when the app resumes) go straight back to it with
 * its input and history intact. Errors appear as modal alerts that stay until the user dismisses
 * them.
 */
package it.evdano;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.CalcCanvas;
import unnamed.GoodbyeScreen;
import unnamed.LicenseScreen;
import unnamed.RecordStoreHelper;
import unnamed.SplashCanvas;

public class TCalc60 extends MIDlet {
    
    private CalcCanvas calculator;
    private SplashCanvas splash;
    
    
     public void startApp() {
        // calculator stays null until showCalculator runs, so any startApp before then shows a
        // fresh splash.
        if (calculator == null) {
            splash = new SplashCanvas(this);
            Display.getDisplay(this).setCurrent(splash);
        }
        else {
            Display.getDisplay(this).setCurrent(calculator);
        }
    }
    
    
    private void showStartupScreen() {
        try {
            // ensureStore creates the store on its first call, so later launches skip the license
            // screen and go to the calculator.
            if (RecordStoreHelper.ensureStore()) { // true = first run          
                Display.getDisplay(this).setCurrent(new LicenseScreen(this));
            } else {    
                showMainScreen();                
            }
        } catch (Exception e) { 
            showError(e.getMessage(), null); // I/O and RMS exception are generated if the record store opening fail
        }
    }
    
    
    public void pauseApp() {
    }
    
    
    public void destroyApp(boolean unconditional) {
    }
    
    
    public void showCalculator() {
        // Creates the single CalcCanvas lazily; reusing it keeps its input fragments and history
        // between calls.
        if (calculator == null) {
            calculator = new CalcCanvas(this);
        }
        Display.getDisplay(this).setCurrent(calculator);
    }
    
    
    public void showLicenseScreen() {
        Display.getDisplay(this).setCurrent(new LicenseScreen(this));
    }


    public void showMainScreen() {
        showCalculator();
    }


    public void splashScreenPainted() {
    }


    public void splashScreenDone() {
        showStartupScreen();
    }
    

    public MIDlet getApplicationMidlet() {
        return this;
    }


    public Display getDisplay() {
        return Display.getDisplay(this);
    }


    /**
     * Quit application.
     */
    public void quit() {
        notifyDestroyed();
    }


    /**
     * Show good-bye message.
     */
    public void bye() {
        GoodbyeScreen goodbye = new GoodbyeScreen(this);
        getDisplay().setCurrent(goodbye);
    }


    public void showError(String error, Displayable previous) {
        Alert alert = new Alert("Error!", error, null, AlertType.ERROR);
        // Alert.FOREVER makes the alert modal: it stays until the user dismisses it.
        alert.setTimeout(Alert.FOREVER);
        
        // With a non-null previous, the display goes to that screen after dismissal; otherwise
        // setCurrent(alert) returns to whatever screen was current before the alert.
        if (previous != null) {
            getDisplay().setCurrent(alert, previous);
        }        
        else {
            getDisplay().setCurrent(alert);
        }
    }   
    
}
