package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * Settings kept on the phone: each key ("acc", "pass", "indServer", "indLanguage", "random") is a
 * record store of its own holding one UTF value.
 */
public final class Settings {
    /** No notice line in a new chat tab. */
    public static boolean muted;

    public static String get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, false);
            try {
                if (store.getNumRecords() == 0) {
                    return null;
                }
                return new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readUTF();
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void put(String key, String value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(value);
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore(key, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Returns -1 when the key was never stored. */
    public static int getInt(String key) {
        String value = get(key);
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void putInt(String key, int value) {
        put(key, String.valueOf(value));
    }

    /** The bytes of the record store's first record, or null when there are none. */
    public static byte[] loadData(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, false);
            try {
                return store.getNumRecords() == 0 ? null : store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveData(String key, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
