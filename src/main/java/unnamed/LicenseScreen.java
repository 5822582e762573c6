/*
 * Puts the licence text on a form, adds two commands and registers itself as their listener, so
 * every choice goes back to the MIDlet's showMainScreen or quit.
 */
package unnamed;

import it.evdano.TCalc60;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Shown on the first run. Accepting opens the calculator, refusing ends the app.
 */
public final class LicenseScreen extends Form implements CommandListener {
    
    private TCalc60 midlet;
    
    /**
     * Package-visible so that Phone and TCalc60Test can pass this very object to commandAction;
     * the listener tells the commands apart by identity.
     */
    Command accept;
    
    Command refuse;
    
    
    public LicenseScreen(TCalc60 midlet) {
        super("License");
        this.midlet = midlet;
        
        append("This calculator is provided as is, without warranty of any kind. "
                + "The author is not liable for any damage that comes from its use. "
                + "Accept these terms to use it.");
        
        accept = new Command("Accept", Command.OK, 1);
        refuse = new Command("Refuse", Command.EXIT, 1);
        addCommand(accept);
        addCommand(refuse);
        setCommandListener(this);
    }
    
    
    public final void commandAction(Command c, Displayable d) {
        if (c == accept) {
            midlet.showMainScreen();
        } else {
            midlet.quit();
        }
    }
    
    
}
