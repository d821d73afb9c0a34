/*
 * Keeps a lazily built singleton list of TextBuffer items, with a cursor index that cycles over
 * them. Four fixed items are made at construction, and addEntry adds one more for each new title.
 * addEntry finds or creates the item, appends a header line and the text wrapped to width 160,
 * trims the item, and may scroll the chat view. A separate names list holds unique strings.
 */
package app.io3;

import java.util.Vector;

import app.Settings;
import app.Static;
import chat.ChatScreen;
import chat.TextBuffer;
import game.BitmapFont;

public final class Catalog
{
	public static boolean flagA;
	public static boolean flagC;
	public static boolean flagD;
	public static boolean flagB;
	static Catalog instance;
	public Vector names;
	public Vector items = new Vector();
	public int index = 0;
	
	static 
	{
		Static.regClass(1);
		cinitclone();
	}

	public Catalog()							
	{
		names = new Vector();
		// The fixed items use kinds 0, 1, 3 and 4; items created later by createItem get kind 2.
		TextBuffer item = new TextBuffer(Consts.namesU[0], 0);
		items.addElement(item);
		item = new TextBuffer(Consts.namesV[0], 1);
		items.addElement(item);
		item = new TextBuffer(Consts.namesW[0], 3);
		items.addElement(item);
		item = new TextBuffer(Consts.namesX[0], 4);
		items.addElement(item);
		// Each fixed item then gets its extra strings, from element 1 on, with a "c8" prefix;
		// findItem succeeds because those titles were just added.
		item = findItem(Consts.namesW[0]);
		item.append((new StringBuffer("c8")).append(Consts.namesW[1]).toString());
		item.append((new StringBuffer("c8")).append(Consts.namesW[2]).toString());
		item.append((new StringBuffer("c8")).append(Consts.namesW[3]).toString());
		item = findItem(Consts.namesV[0]);
		item.append((new StringBuffer("c8")).append(Consts.namesV[1]).toString());
		item = findItem(Consts.namesX[0]);
		item.append((new StringBuffer("c8")).append(Consts.namesX[1]).toString());
		item = findItem(Consts.namesU[0]);
		item.append((new StringBuffer("c8")).append(Consts.namesU[1]).toString());
	}

	/**
	 * The instance is built on the first call and kept until clears sets it back to null.
	 */
	public static Catalog getInstance()
	{
		Catalog catalog;
		if (instance == null)
		{
			catalog = new Catalog();
			instance = catalog;
		} else
		{
			catalog = instance;
		}
		return catalog;
	}

	public final boolean containsString(String s)
	{
		for (int i = 0; i < names.size(); i++)
			if (((String)names.elementAt(i)).equals(s))
				return true;

		return false;
	}

	public final TextBuffer findItem(String s)
	{
		for (int i = 0; i < items.size(); i++)
		{
			TextBuffer item = (TextBuffer)items.elementAt(i);
			// The first item whose title equals s wins; null is returned when none does.
			if (item.text.equals(s))
				return item;
		}

		return null;
	}

	public final void advance()
	{
		// Past the last item it wraps to 0; for example, with 5 items index 4 becomes 0.
		index++;
		if (index > items.size() - 1)
			index = 0;
	}

	public final void setIndex(int i)
	{
		index = i;
	}

	public final void setIndexOf(TextBuffer item)
	{
		// indexOf gives -1 when the item is not in the list.
		index = items.indexOf(item);
	}

	public final void addEntry(String s, String s1, String s2)
	{
		TextBuffer item = findItem(s);
		if (item == null)
			item = createItem(s);
		// refresh afterwards if the display shows this item at its last line
		boolean flag = false;
		if (ChatScreen.isOpen && getInstance().current() == item && ChatScreen.selectedLine == item.lines.size() - 1)
			flag = true;
		item.lines.addElement((new StringBuffer("c3@")).append(s1).toString());
		// The header line gets "c3@" plus s1, and each wrapped line of s2 gets "c0".
		String[] node = BitmapFont.defaultFont.wrap(s2, 160);
		for (int i = 0; i < node.length; i++)
			item.lines.addElement((new StringBuffer("c0")).append(node[i]).toString());

		item.trimLines();
		if (flag)
			ChatScreen.view().scrollToEnd();
	}

	public final TextBuffer createItem(String s)
	{
		TextBuffer item = new TextBuffer(s, 2);
		// When muted, the intro line is skipped, so the new item starts with no lines.
		if (!Settings.muted)
			item.append((new StringBuffer("c2")).append(Consts.newEntryText).toString());
		items.addElement(item);
		return item;
	}

	public final void retreat()
	{
		index--;
		// Below 0 it wraps to the last item.
		if (index < 0)
			index = items.size() - 1;
	}

	public final TextBuffer current()
	{
		return (TextBuffer)items.elementAt(index);
	}

	public final void removeName(String s)
	{
		for (int i = 0; i < names.size(); i++)
			if (((String)names.elementAt(i)).equals(s))
			{
				names.removeElementAt(i);
				break;
			}

	}

	public final void resetLast()
	{
		index = items.size() - 1;
	}

	/**
	 * Duplicates are ignored, which keeps names unique; removeName removes only the first match.
	 */
	public final void addName(String s)
	{
		for (int i = 0; i < names.size(); i++)
			if (((String)names.elementAt(i)).equals(s))
				return;

		names.addElement(s);
	}
	
	public static void cinitclone()
	{
	}

	public static void clears()
	{
		flagA = false;
		flagB = false;
		// The next getInstance builds a fresh Catalog with only the four fixed items.
		instance = null;
		flagC = false;
		flagD = false;
	}
}
