/*
 * Starts TCalc60 in MicroEmulator through Phone for each test and follows the screens it shows:
 * the licence on a first run, the calculator on a later run or on resume, the good-bye screen, and
 * an alert when the record store cannot be opened. The store tests swap the emulator's
 * RecordStoreManager after start and before the splash ends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStoreException;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;

/**
 * The screens that TCalc60 shows around the calculator, as MicroEmulator runs it.
 */
public class TCalc60Test {
    
    @Test
    public void firstRunShowsLicenceAndLaterRunTheCalculator() throws Exception {
        Phone.start().accept();
        // Kept so that the second start can be given the same store that the first run created.
        RecordStoreManager store = MIDletBridge.getRecordStoreManager();
        
        // The next start finds the record store that the first one created
        Phone later = Phone.start();
        ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager(store);
        later.endSplash();
        // No licence screen this time: the calculator follows the splash.
        later.waitFor(CalcCanvas.class);
    }
    
    
    @Test
    public void refusingTheLicenceEndsTheApp() throws Exception {
        Phone phone = Phone.start();
        phone.endSplash();
        LicenseScreen licence = (LicenseScreen) phone.waitFor(LicenseScreen.class);
        licence.commandAction(licence.refuse, licence);
        // ends() waits up to 10 s for the emulator's current MIDlet to change.
        assertTrue(phone.ends());
    }
    
    
    @Test
    public void offSaysGoodbyeThenEndsTheApp() throws Exception {
        Phone phone = Phone.start();
        Phone.touch(phone.accept(), "OFF");
        // GoodbyeScreen quits after its 2 s wait, inside the 10 s that ends() allows.
        phone.waitFor(GoodbyeScreen.class);
        assertTrue(phone.ends());
    }
    
    
    @Test
    public void resumeShowsTheSameCalculator() throws Exception {
        Phone phone = Phone.start();
        CalcCanvas calculator = phone.accept();
        phone.midlet.showLicenseScreen();
        phone.waitFor(LicenseScreen.class);
        phone.midlet.startApp();
        // assertSame: the resumed app shows the existing canvas, not a new one.
        assertSame(calculator, phone.waitFor(CalcCanvas.class));
    }
    
    
    @Test
    public void storeThatCannotBeOpenedShowsTheError() throws Exception {
        Phone phone = Phone.start();
        ((Common) MIDletBridge.getMicroEmulator()).setRecordStoreManager((RecordStoreManager) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {RecordStoreManager.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("openRecordStore")) {
                            throw new RecordStoreException("store unavailable");
                        }
                        // Every other call on the store manager returns null.
                        return null;
                    }
                }));
        phone.endSplash();
        Alert alert = (Alert) phone.waitFor(Alert.class);
        assertEquals("Error!", alert.getTitle());
        // The alert shows the exception's message as its text.
        assertEquals("store unavailable", alert.getString());
    }
    
    
}
