/*
 * Keeps a static list of unique strings that persists in the resource "V6PKS" as an int count
 * followed by that many UTF strings. The static initializer loads the list, and each change to it
 * rewrites the whole resource through save.
 */
package app.io4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringStore {

	private static StringList entries;

	static {
		Static.regClass(63);
		cinitclone();
	}

	public static void cinitclone() {
		entries = new StringList();
		entries.removeAllElements();
		try {
			final ByteArrayInputStream bao =
				new ByteArrayInputStream(ResourceFile.read("V6PKS"));

			final DataInputStream di = new DataInputStream(bao);

			// The count comes first, matching the layout that save writes, and sets how many UTF
			// strings are then read.
			final int i = di.readInt();

			for (int j = 0; j < i; j++) {
				entries.addElement(di.readUTF());
			}

			di.close();
			bao.close();
		} catch (Exception e) {
			// A missing or truncated resource leaves the list holding whatever entries were read
			// before the failure.
			e.printStackTrace();
		}
	}

	public static StringList numberedEntries() {
		final StringList n = new StringList();

		for (int i = 0; i < entries.size(); i++) {
			// Numbering starts at zero, so a first entry "alpha" becomes "0. alpha".
			n.addElement(i + ". " + (String) entries.elementAt(i));
		}

		return n;
	}

	public static void add(String myStr) {
		// Adding a duplicate changes nothing and triggers no write.
		if (!entries.contains(myStr)) {
			entries.addElement(myStr);
			save();
		}
	}

	public static void removeAll() {
		entries.removeAllElements();
		save();
	}

	public static void remove(String myStr) {
		if (entries.contains(myStr)) {
			entries.removeElement(myStr);
			save();
		}
	}

	// Writes the entry count followed by each entry as UTF into the store.
	private static void save() {
		final ByteArrayOutputStream bao = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(bao);
		try {
			dos.writeInt(entries.size());

			for (int i = 0; i < entries.size(); i++) {
				dos.writeUTF((String) entries.elementAt(i));
			}

			dos.flush();
			bao.flush();

			ResourceFile.write("V6PKS", bao.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean contains(String myStr) {
		return entries.contains(myStr);
	}

	/**
	 * After this call, the other methods need cinitclone to run again before use.
	 */
	public static void clears() {
		entries = null;
	}

}
