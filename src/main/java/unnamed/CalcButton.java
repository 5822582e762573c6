/*
 * One key of the calculator, with a fixed 66×40 pixel hit box at (left, top). Depending on which
 * constructor built it, a touch either appends a text fragment to the canvas input or sends an
 * integer command code to handleCommand. CalcCanvas calls handleTouch on press and clears pressed
 * on release. paint draws the normal or the pressed image, taken from two images that all buttons
 * share.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CalcButton {
    
    private int mode; // 0=text, 1=integer
    
    private int left;
    
    private int top;
    
    private String label;
    
    private int code;
    
    private String command;
    
    public boolean pressed;
    
    private CalcCanvas screen;
    
    private static Image normalImage;
    
    private static Image pressedImage;
    
    
    public CalcButton(CalcCanvas screen, int left, int top, String label, String command) {
        mode = 0;
        this.left = left;
        this.top = top;
        this.label = label;
        this.command = command;
        this.screen = screen;
    }
    
    
    
    public CalcButton(CalcCanvas screen, int left, int top, String label, int code) {
        mode = 1;
        this.left = left;
        this.top = top;
        this.label = label;
        this.code = code;
        this.screen = screen;
    }
    
    
    
    public final boolean handleTouch(int x, int y) {
        // The left and right edges are inclusive and the bottom edge is exclusive: a button at
        // (15, 300) accepts x from 15 to 81 and y from 300 to 339. Its neighbour at x = 81 also
        // claims that column, so CalcCanvas's first-match loop decides which one fires.
        if ( (x >= left) && (x <= left + 66) && (y >= top) && (y < top + 40) ) {
            pressed = true;
            if (mode == 1) {
                screen.handleCommand(code);
            } else {
                screen.appendInput(command);
            }
        } else {
            pressed = false;
        }
        return pressed;
    }
    
    
    
    public final void paint(Graphics g) {
        // Centre of the 66×40 box; the image and the label are both centred on it.
        int cx = left + 33;
        int cy = top + 20;
        
        // The images are static, so the first paint of any button loads them once for all buttons;
        // an IOException leaves them null.
        if (normalImage == null) {
            try {
                normalImage = Image.createImage("/btn_big.png");
                pressedImage = Image.createImage("/btn_big_pressed.png");
            } catch (IOException e) {}
        }
        
        if (pressed) {
            g.drawImage(pressedImage, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.drawImage(normalImage, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
        }
        g.setColor(0x00000000);
        // The label's baseline sits 8 px below the centre, which keeps the text inside the button
        // image.
        g.drawString(label, cx, cy + 8, Graphics.BASELINE | Graphics.HCENTER);
    }
    
    
}
