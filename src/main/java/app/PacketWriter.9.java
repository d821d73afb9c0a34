/*
 * Keeps a shared list of distinct strings mirrored into the "V6PKS" storage record. The static
 * initializer loads the list once; add, remove and clear change it in memory and then rewrite the
 * whole record through save.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class PacketWriter {
    static { Static.regClass(63); cinitclone(); }
    private static StringList entries;

    // Restores the saved entries from the "V6PKS" record.
    public static void cinitclone() {
        entries = new StringList();
        entries.removeAllElements();
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(Storage.read("V6PKS"));
            DataInputStream dis = new DataInputStream(bais);
            // The record layout is an int count followed by that many UTF strings, matching what
            // save writes.
            int size = dis.readInt();
            for (int i = 0; i < size; i++) {
                entries.addElement(dis.readUTF());
            }
            dis.close();
            bais.close();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static StringList numbered() {
        StringList temp = new StringList();
        // Numbering starts at zero, so ["a","b"] becomes "0. a" and "1. b".
        for (int i = 0; i < entries.size(); i++) temp.addElement(i + ". " + ((String)entries.elementAt(i)));

        return temp;
    }

    public static void add( String msg ) {
        // A duplicate is ignored and triggers no write.
        if (!entries.contains(msg)) {
            entries.addElement(msg);
            save();
        }
    }

    public static void clear() {
        entries.removeAllElements();
        save();
    }

    public static void remove( String msg ) {
        // Removing an absent string writes nothing.
        if (entries.contains(msg)) {
            entries.removeElement(msg);
            save();
        }
    }

    private static void save() {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        DataOutputStream dos=new DataOutputStream(baos);
        try {
            dos.writeInt(entries.size());
            for (int i = 0; i < entries.size(); i++) dos.writeUTF((String) entries.elementAt(i));

            dos.flush();
            baos.flush();
            // Each change rewrites the whole record rather than appending to it.
            Storage.write("V6PKS", baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean contains(String msg) {
        return entries.contains(msg);
    }

    public static void clears() {
        entries = null;
    }
}
