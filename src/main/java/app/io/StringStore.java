/*
 * Keeps an in-memory list of strings that is loaded from the "V6PKS" store when the class
 * initializes and written back after each change. Loading reads an int count followed by that many
 * UTF strings, the same layout save writes. clears drops the list, so cinitclone must run again
 * before the other methods are used.
 */
package app.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringStore {
	private static StringList strings;
	
	static
	{
		Static.regClass(63);
	}
	
	static {
				cinitclone();
	}
	
	public static void cinitclone()
	{
		strings = new StringList();
		strings.removeAllElements();
		// If reading fails, the exception is printed and the list keeps whatever strings were read
		// before the failure.
		try {
			ByteArrayInputStream bais=new ByteArrayInputStream(DataStore.read("V6PKS"));
		DataInputStream dis = new DataInputStream(bais);
		
		int size = dis.readInt();
		for (int i = 0; i < size; i++) {
			String str = dis.readUTF();
			strings.addElement(str);
		}
		dis.close();
		bais.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static StringList numbered(){
	StringList str=new StringList();
		for(int i=0; i<strings.size(); i++){
			// Each entry is prefixed with its zero-based index, so a first string "a" becomes "0.
			// a".
			str.addElement(i+". "+ (String)strings.elementAt(i));
		}
		return str;
	}
	
	public static void add(String str) {
		// A string already present is ignored and no save happens, so add never creates a
		// duplicate.
		if (!strings.contains(str)){
		strings.addElement(str);
		save();
	}
	}
	
	public static void clearAll() {
		strings.removeAllElements();
		save();
	}
	
	public static void remove(String str) {
		// Removing an absent string changes nothing and skips the save.
		if(strings.contains(str)){
		strings.removeElement(str);
		save();
		}

	}
	
	// Writes the count followed by every string to the "V6PKS" store.
	private static void save() {
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			dos.writeInt(strings.size());
			for (int i = 0; i < strings.size(); i++) {
				dos.writeUTF((String)strings.elementAt(i));
			}
			dos.flush();
			baos.flush();
			DataStore.write("V6PKS", baos.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean contains(String str) {
		return strings.contains(str);
	}
	
	public static void clears(){
		strings=null;
	}
}
