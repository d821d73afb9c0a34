/*
 * Holds one shared registry of Item objects, each with its own list of text lines, plus a cursor
 * naming the current item and a separate list of distinct strings. getInstance builds the registry
 * lazily, and the constructor seeds four items and their first lines from Texts. addWithPrefix
 * sends a message to the named item, creating the item if it is missing. It appends a prefix line
 * and the wrapped message lines, and scrolls ChatScreen down when the reader was already at the
 * bottom. The cursor methods step forward and back with wrap-around, and current() reads the item
 * at the cursor. clears drops the instance and resets the static flags.
 */
package app.io9;

public final class ElementRegistry {

    public static boolean initialized, loaded;
    /**
     * Shared instance, made lazily by getInstance and set back to null by clears.
     */
    static ElementRegistry current;
    public static boolean paused, ready;

    // Instance fields
    public ObjectList items = new ObjectList();
    /**
     * Distinct strings kept in insertion order, managed by addText, removeText and contains.
     */
    public ObjectList elements;
    /**
     * Index into items that current() reads, so it must stay between 0 and items.size() - 1.
     */
    public int cursor = 0;

    static {
        Static.regClass(1);
        cinitclone();
    }

    public ElementRegistry() {
        elements = new ObjectList();

        // Add the initial items with their types
        items.addElement(new Item(Texts.tab0[0],
            0));

        items.addElement(new Item(Texts.tab1[0],
            1));

        items.addElement(new Item(Texts.tab3[0],
            3));

        items.addElement(new Item(Texts.tab4[0],
            4));

        // find returns the first item whose name equals the key, here the first one named
        // Texts.tab3[0].
        Item entry = find(Texts.tab3[0]);

        // Add the initial lines of each item
        entry.addElement(new StringBuffer("c8").append(Texts.tab3[1]).toString());
        entry.addElement(new StringBuffer("c8").append(Texts.tab3[2]).toString());
        entry.addElement(new StringBuffer("c8").append(Texts.tab3[3]).toString());
        find(Texts.tab1[0]).addElement(new StringBuffer("c8").append(Texts.tab1[1]).toString());
        find(Texts.tab4[0]).addElement(new StringBuffer("c8").append(Texts.tab4[1]).toString());
        find(Texts.tab0[0]).addElement(new StringBuffer("c8").append(Texts.tab0[1]).toString());
    }

    public static ElementRegistry getInstance() {
        ElementRegistry instance;
        if (current == null) {
            instance = new ElementRegistry();
            current = instance;
        } else {
            instance = current;
        }
        return instance;
    }

    // Status checking methods
    public final boolean contains(String value) {

        for (int i = 0; i < elements.size(); i++) {
            if (((String)elements.elementAt(i)).equals(value)) {
                return true;
            }
        }
        return false;
    }

    public final Item find(String name) {
        
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            if (item.name.equals(name)) {
                return item;
            }
        }
        return null;
    }

    // Entry management
    public final void resetCursor() {
        // Steps forward with wrap-around: with four items, cursor 3 becomes 4, which exceeds 3, so
        // it goes back to 0.
        cursor++;
        if (cursor > items.size() - 1) {
            cursor = 0;
        }
    }
    
      /**
       * Stores the index without a range check, so callers must pass a valid item index before
       * current() is used.
       */
      public final void setCursor(int index) {
        cursor = index;
    }

    public final void setCurrent(Item item) {
        cursor = items.indexOf(item);
    }

    public final void addWithPrefix(String itemName, String prefix, String message) {

        Item item = find(itemName);
        if (item == null) {
            item = createItem(itemName);
        }
        // Follow new lines when this item is shown and scrolled to its last line
        boolean isDefault;
        // This is tested before any line is appended, because appending changes lines.size() and
        // so the last-line comparison.
        if (ChatScreen.visible && getInstance().current() == item
                && ChatScreen.scrollLine == item.lines.size() - 1) {
            isDefault = true;
        } else {
            isDefault = false;
        }
        item.lines.addElement("c3@" + prefix);
        // Splits the message through the current font, and each piece becomes its own line after
        // the prefix line.
        ObjectList messages = Fonts.current.wrap(message, 160);
        for (int i = 0; i < messages.size(); i++) {
            item.lines.addElement("c0" + messages.elementAt(i)); // Add the message text with content prefix
        }
        if (isDefault) {
            ChatScreen.getInstance().scrollDown();
        }
        item.finish();
    }

    public final Item createItem(String text) {
        // Items made here get type 2, unlike the four that the constructor seeds with types 0, 1,
        // 3 and 4.
        Item item = new Item(text, 2);
        if (!Settings.silent) {
                item.addElement("c2"+Texts.tabHeader);
        }
        items.addElement(item);
        return item;
    }

    public final void removeLast() {
        // Steps back with wrap-around: with four items, cursor 0 becomes -1 and then 3.
        cursor--;
        if (cursor < 0) {
            cursor = items.size() - 1;
        }
    }

    public final Item current() {
        return (Item) items.elementAt(cursor);
    }

    // Element management operations
    public final void removeText(String value) {
        // Removes only the first equal entry, then stops.
        for (int i = 0; i < elements.size(); i++) {
            if (((String)elements.elementAt(i)).equals(value)) {
                elements.removeElementAt(i);
                return;
            }
        }
    }

    public final void setLastIndex() {
        cursor = items.size() - 1;
    }

    public final void addText(String value) {

        // Add value to elements
        boolean found = false;
        // Linear scan so that a value already present is not added again, which keeps repeated
        // strings to a single copy.
        for (int i = 0; i < elements.size(); i++) {
            if (((String)elements.elementAt(i)).equals(value)) {
                found = true;
                break;
            }
        }

        if (!found) {
            elements.addElement(value);
        }
    }

    // Utility methods
    public static void cinitclone() {
    }

    public static void clears() {
        initialized = false;
        loaded = false;
        // With current null, the next getInstance builds a new registry and seeds the default
        // items again.
        current = null;
        paused = false;
        ready = false;
    }
}
