/*
 * Splash screen that draws an image centred on white. A background thread, started in the
 * constructor, waits about five seconds and then calls splashScreenDone so the MIDlet continues
 * startup.
 */
package unnamed;

import it.evdano.TCalc60;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable {

    private Image splashImage;

    
    public TCalc60 midlet;
    
    
    /**
     * Start splash screen
     * @param midlet
     */
    public SplashCanvas(TCalc60 midlet) {
        this.midlet = midlet;
        try {
            splashImage = Image.createImage( "/splash.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        // Starting the thread here means the delay is counted from construction, not from the
        // first paint.
        new Thread(this).start();
    }

    
    public final void run() {
        synchronized(this) {
            try {
                // A timed wait on this canvas's lock; a notify on the canvas would end it early.
                this.wait(5000);
            } catch (InterruptedException e) {}
            
            // Runs on the splash thread while it still holds the canvas lock.
            midlet.splashScreenDone();
        }
    }
    

    /**
     * Paint
     */
    public final void paint(Graphics g) {
        int w = this.getWidth();
        int h = this.getHeight();
        
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, w, h);
        
        if (splashImage != null) {
            g.drawImage(splashImage, w/2, h/2, Graphics.HCENTER | Graphics.VCENTER);
            // The image is dropped after its first draw, so later repaints show only the white
            // background.
            splashImage = null;
        }
        midlet.splashScreenPainted();
    }
    
}
