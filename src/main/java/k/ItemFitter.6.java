/*
 * Keeps a list of distinct strings in one shared static vector. The list is read from record
 * storage under "V6PKS" when the class first loads. Each add, remove or reset then rewrites the
 * whole list in the same format: an int count followed by that many UTF strings.
 */
package k;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class ItemFitter
{
	/**
	 * Shared by every method; after clears() it is null, so the other methods throw a
	 * NullPointerException until loadItems() runs again.
	 */
	private static SimpleVector items;

	static
	{
		Static.regClass(63);
        loadItems();
	}

	public static void loadItems()
    {				
        items = new SimpleVector();
        items.removeAllElements();		
        // single read of persistent storage
        try
        {
            final ByteArrayInputStream bis = new ByteArrayInputStream(RecordStorage.load("V6PKS"));
            final DataInputStream dis = new DataInputStream(bis);
            int n = dis.readInt();
            for (int i=0; i<n; i++) {
            	items.addElement(dis.readUTF());
            }
            dis.close();
            bis.close();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }
	
	public static SimpleVector numberedItems() {
		SimpleVector result = new SimpleVector();
		for (int i = 0; i < items.size(); i++) {
			// Numbering starts at zero, so the first entry "apple" becomes "0. apple".
			result.addElement(i+". "+(String) items.elementAt(i));
		}
		return result;
	}

	public static void addItem(final String item) {
		// A duplicate is ignored and nothing is written.
		if (items.contains(item) == false) {
			items.addElement(item);
			saveItems();
		}
	}
	
	public static void resetItems() {
		items.removeAllElements();
		saveItems();
	}

	public static void removeItem(final String item) {
		if (items.contains(item) == true) {
			items.removeElement(item);
			saveItems();
		}
	}

	private static void saveItems() {
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(bos);
		try {			
			dos.writeInt(items.size());
			int i=0; final int n = items.size();
			while (i < n) {
				dos.writeUTF((String) items.elementAt(i));
				i++;
			}
			dos.flush();
			bos.flush();
			// single write of persistent storage
			RecordStorage.save("V6PKS", bos.toByteArray());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean containsItem(final String item) {
		return items.contains(item);
	}
	
	public static void clears() {
		items = null;
	}
}
