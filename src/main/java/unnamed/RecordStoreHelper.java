package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStoreHelper {


    /**
     * Returns true if the record store did not exist yet and was created now.
     */
    public static boolean ensureStore() throws RecordStoreException, IOException {
        // Opening without create throws when the store is absent. Any RecordStoreException is
        // treated as absence, and the store is then created.
        try {
            RecordStore store = RecordStore.openRecordStore("TCALC", false);
            store.closeRecordStore();
            return false;
        } catch (RecordStoreException rse) {
            RecordStore.openRecordStore("TCALC", true);
            return true;
        }
    }


}
