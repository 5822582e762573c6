package unnamed;

import it.evdano.TCalc60;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shows a good-bye message for 2 s, then ends the app.
 */
public final class GoodbyeScreen extends Canvas implements Runnable {
    
    private TCalc60 midlet;
    
    
    public GoodbyeScreen(TCalc60 midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        
        // Timed like SplashCanvas: the thread starts here, and an interrupt ends the wait early.
        new Thread(this).start();
    }
    
    
    public final void run() {
        synchronized(this) {
            try {
                this.wait(2000);
            } catch (InterruptedException e) {}
            
            midlet.quit();
        }
    }
    
    
    public final void paint(Graphics g) {
        int w = this.getWidth();
        int h = this.getHeight();
        
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, w, h);
        g.setColor(0x00000000);
        g.drawString("Good bye!", w/2, h/2, Graphics.BASELINE | Graphics.HCENTER);
    }
    
    
}
