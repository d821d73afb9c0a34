/*
 * Keeps one static Registry of Record objects keyed by id, created when the class loads; register
 * adds records, get and codeOf read them by id, and find scans by tag and kind.
 */
package app;

import java.util.Enumeration;

public final class AppConstants
{

    public static Registry entries;

    static 
    {
    	Static.regClass(27);
        cinitclone();
	}

	public static void cinitclone()
    {
    	entries = new Registry();
    }
	
	// Finds the record with the given tag whose kind is either 2 or the requested kind.
	public static Record find(String s, byte kind)
	{
		Record record;
		Enumeration enumeration = entries.elements();
		do {
			if (!enumeration.hasMoreElements())
				return null;

			record = (Record)enumeration.nextElement();
		} while (!record.tag.equals(s) || record.kind != 2 && record.kind != kind);
		return record;
	}

	public static Record get(short s)
	{
		return (Record)entries.get(s);
	}

	public static void register(Record record)
	{
		entries.put(record.id, record);
	}

	public static short codeOf(short s)
	{
		return get(s).code;
	}

	/**
	 * Leaves entries null, so lookups and register fail until cinitclone builds a new Registry.
	 */
	public static void clears()
	{
		entries = null;
	}

	public AppConstants()
	{
	}
}
