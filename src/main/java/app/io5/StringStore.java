/*
 * Keeps a static list of distinct strings mirrored in storage under one key. The static
 * initializer loads the list, and any add or remove that changes it, and every reset, rewrites the
 * whole list as a count followed by UTF strings.
 */
package app.io5;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringStore
{
	private static StringList items;


	public static void cinitclone()
	{
		items = new StringList();
		items.removeAllElements();
		try
		{
			ByteArrayInputStream bais = new ByteArrayInputStream(Storage.read("V6PKS"));
			DataInputStream dis = new DataInputStream(bais);
			// The count prefix sets how many strings are read. On a read failure the trace is
			// printed and any entries already read stay in the list.
			int size = dis.readInt();
			for (int i = 0; i < size; i++)
			{
				items.addElement(dis.readUTF());
			}
			dis.close();
			bais.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public static StringList numbered()
	{
		StringList out = new StringList();
		for (int i = 0; i < items.size(); i++)
		{
			// Numbering starts at zero, so the first entry becomes "0. text".
			out.addElement(i + ". " + (String) items.elementAt(i));
		}
		return out;
	}


	public static void add(String st)
	{
		// Duplicates are ignored and cause no write.
		if (!items.contains(st))
		{
			items.addElement(st);
			save();
		}
	}


	public static void reset()
	{
		items.removeAllElements();
		save();
	}


	public static void remove(String st)
	{
		if (items.contains(st))
		{
			items.removeElement(st);
			save();
		}
	}


	private static void save()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try
		{
			// The count-then-strings order must match what cinitclone reads back.
			dos.writeInt(items.size());
			for (int i = 0; i < items.size(); i++)
			{
				dos.writeUTF((String) items.elementAt(i));
			}

			dos.flush();
			baos.flush();
			Storage.write("V6PKS", baos.toByteArray());

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public static boolean contains(String st)
	{
		return items.contains(st);
	}


	static
	{
		Static.regClass(63);

		cinitclone();
	}


	public static void clears()
	{
		// cinitclone must run again before any other method is used.
		items = null;
	}
}
