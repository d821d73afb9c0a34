/*
 * Keeps one shared list of string entries in a static field, loaded when the class initialises and
 * written back to storage after each change. Storage holds an int count followed by that many UTF
 * strings under one key, and loading reads the same layout back. Add skips duplicates and remove
 * skips absent entries, so storage is rewritten only when those calls change the list, while clear
 * always rewrites it.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class EntryStore {
    private static EntryList entries;
    
    static {
       Static.regClass(63);
       // Runs during class initialisation, so the list is filled before any static method here
       // runs.
       loadEntries();
   }
    
    // Loads the saved list of entries
    public static void loadEntries() {
        entries = new EntryList();
        entries.removeAllElements();
        // Any failure, such as missing or short data, is only printed and keeps whatever entries
        // were read so far.
        try {
            ByteArrayInputStream byteArr = new ByteArrayInputStream(Storage.read("V6PKS"));
            DataInputStream data = new DataInputStream(byteArr);
            int ks = data.readInt();
            for (int i = 0; i < ks; i++) {
                entries.addElement(data.readUTF());
            }
            data.close();
            byteArr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Returns a copy of the list with each entry prefixed by its index.
    public static EntryList numberedCopy() {

        EntryList newEntries = new EntryList();
        for (int i = 0; i < entries.size(); i++) {
            // Numbering starts at zero, so entries "a" and "b" become "0. a" and "1. b".
            newEntries.addElement(i + ". " + (String) entries.elementAt(i));
        }
        return newEntries;
    }
    
    // Adds an entry to the list
    public static void add(String entry) {
        if (!entries.contains(entry)) {
            entries.addElement(entry);
            save();

        }
    }
        
    // Clears the entry list entirely
    public static void clear() {
        entries.removeAllElements();
        save(); 
    }
    
    // Removes a particular entry from the list and save results
    public static void remove(String entry) {
        if (entries.contains(entry)) {
            entries.removeElement(entry);    
            save();
        }
    }
    
    // Saves entries to storage
    private static void save() {
        ByteArrayOutputStream byteArr = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(byteArr);
        
        try {
            // The count goes first so loading knows how many strings to read.
            data.writeInt(entries.size());
            for (int i = 0; i < entries.size(); i++) {
                data.writeUTF((String) entries.elementAt(i));
            }
            data.flush();
            byteArr.flush();
            // A failed write is only printed, and the in-memory list keeps the change.
            Storage.write("V6PKS", byteArr.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static boolean contains(String entry) {
        return entries.contains(entry);
    }
    
    public static void clears() {
        entries = null;
    }
    

}
