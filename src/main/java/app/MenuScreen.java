/*
 * Builds a vertical list of menu items placed at the right edge of the screen, and rebuilds it
 * when an entry is deleted. scroll installs a list, sizes its items, centres it and resets the
 * scrolling state. onPacket handles type 1000 by removing the entry from EntryManager,
 * regenerating items from the remaining entries plus two fixed items, and re-centring on the
 * selection. The scroll offset, limit, target and timer are static, so all instances share them,
 * and clears resets them. onPacket relies on items and itemHeight, which scroll sets, so scroll
 * must run first.
 */
package app;

import javax.microedition.lcdui.Image;

public final class MenuScreen implements PacketListener {
    static Image bigButtonDown;
    static int scrollOffset;
    static int maxScroll;
    static int scrollTimer;
    static Image bigButtonUp;
    static int targetOffset;
    int state;
    MenuItem defaultItem = new MenuItem(Text.defaultLabel,
            0);
    boolean shown;
    int releaseCount;
    int itemHeight;
    int top;
    boolean locked;
    int[] anchors;
    public boolean active;
    ItemList items;
    int x;
    int dragEnd;
    int baseX;
    int dragStart;
    int listHeight;
    MenuItem headerItem;
    int touchX;
    int itemWidth;
    MenuItem pressedItem;
    public boolean focused;
    int touchY;
    public int selectedIndex;

    static {
        // Calls Static.regClass with 23 before cinitclone loads the button images.
        Static.regClass(23);
        cinitclone();
    }

    /**
     * clears sets both images back to null, so this must run again before they are drawn after a
     * clear.
     */
    public static void cinitclone() {
        bigButtonUp = GameCanvas.loadImage("/hd/btnlBig0.png");
        bigButtonDown = GameCanvas.loadImage("/hd/btnlBig1.png");
    }

    public MenuScreen() {
        MenuItem item;
        // Touch screens get no header item
        if (GameCanvas.touchScreen) {
            item = null;
        } else {
            item = new MenuItem(Text.headerLabel,
                    GameCanvas.screenHeight
                    - 71,
                    GameCanvas.screenWidth
                    - SideBar.width
                    + 1);
        }
        this.headerItem = item;
        this.pressedItem = null;
        this.anchors = new int[3];
    }

    @Override
    public final void onPacket(int type,
            Object packet) {
        // Other packet types are ignored; a type-1000 packet that is not an Entry throws
        // ClassCastException at the cast.
        if (type == 1000) {
            Entry entry = (Entry) packet;
            // Items are rebuilt after the entry is removed, so each item's stored index matches
            // the entry's new position in the vector.
            this.items.removeAllElements();
            EntryManager.getInstance()
                    .removeEntry(entry.name);
            EntryManager.getInstance().entries
                    .removeElement(entry);
            for (int index = 0; index
                    < EntryManager.getInstance().entries
                    .size(); index++) {
                Entry listed = (Entry) EntryManager.getInstance().entries
                        .elementAt(index);
                this.items.addElement(new MenuItem(listed.name,
                        null, 12001, Integer.valueOf(index)));
            }
            // The option and back items are appended after all entries, so they are the last two
            // items.
            this.items.addElement(new MenuItem(Text.optionLabel,
                    null, 12006, null));
            this.items.addElement(new MenuItem(Text.backLabel,
                    null, 12008, null));
            // Shorten texts that don't fit into an item
            for (int index = 0; index
                    < this.items.size(); index++) {
                MenuItem item = (MenuItem) this.items.elementAt(index);
                // The limit is itemHeight - 8, which is 52 pixels once scroll has set itemHeight
                // to 60.
                if (Fonts.main.stringWidth(item.text)
                        > this.itemHeight
                        - 8) {
                    item.label = Fonts.main.truncate(item.text,
                            this.itemHeight
                            - 8);
                }
            }
            // Unlike in scroll, this is not clamped at zero, so a short list gives a negative
            // limit; the clamps below then settle scrollOffset at 0.
            maxScroll = this.items.size()
                    * this.itemHeight
                    - GameCanvas.screenHeight;
            // Keep the selected item centred, within the scroll range
            int offset = this.selectedIndex
                    * this.itemHeight
                    + this.itemHeight
                    - GameCanvas.screenHeight
                    / 2;
            // Example: selectedIndex 5, itemHeight 60 and screenHeight 320 give 300 + 60 - 160 =
            // 200, which stays 200 when maxScroll is 280.
            scrollOffset = offset;
            if (offset > maxScroll) {
                scrollOffset = maxScroll;
            }
            if (scrollOffset
                    < 0) {
                scrollOffset = 0;
            }
            // targetOffset only follows when the first or last item is selected; otherwise it
            // keeps its earlier value.
            if (this.selectedIndex
                    == this.items.size()
                    - 1
                    || this.selectedIndex
                    == 0) {
                targetOffset = scrollOffset;
            }
        }
    }

    public final void scroll(ItemList list) {
        this.focused = false;
        MenuState.current = null;
        KeyState.reset();
        // An empty list keeps the previous items and scroll state, although focus and key state
        // have already been reset.
        if (list.size() != 0) {
            this.items = list;
            this.itemHeight = 60;
            this.itemWidth = 60;
            for (int i = 0; i < list.size(); i++) {
                MenuItem item = (MenuItem) list.elementAt(i);
                if (Fonts.main.stringWidth(item.text)
                        > this.itemHeight
                        - 8) {
                    item.label = Fonts.main.truncate(item.text,
                            this.itemHeight
                            - 8);
                }
            }
            // Centres the list vertically: 3 items on a 320-pixel screen give (320 - 180) / 2 =
            // 70; 10 items give -140, which is raised to 1.
            this.top = (GameCanvas.screenHeight
                    - list.size()
                    * this.itemHeight)
                    / 2;
            if (this.top
                    <= 0) {
                this.top = 1;
            }
            // Right-aligns the column, leaving margin + 1 pixels of gap; touch screens shift it 3
            // more pixels left.
            this.baseX = GameCanvas.screenWidth
                    - this.itemWidth
                    - (PanelStyle.margin
                    + 1);
            if (GameCanvas.touchScreen) {
                this.baseX -= 3;
            }
            this.x = this.baseX;
            this.active = true;
            this.selectedIndex = 0;
            // 10 items on a 320-pixel screen allow 600 - 320 = 280 pixels of scrolling; a list
            // that fits gives 0.
            int overflow = this.items.size()
                    * this.itemHeight
                    - GameCanvas.screenHeight;
            maxScroll = overflow;
            if (overflow < 0) {
                maxScroll = 0;
            }
            scrollOffset = 0;
            targetOffset = 0;
            scrollTimer = 50;
            // 3 items give 179; 10 items give 599, capped to 318.
            this.listHeight = list.size()
                    * this.itemHeight
                    - 1;
            if (this.listHeight
                    > GameCanvas.screenHeight
                    - 2) {
                this.listHeight = GameCanvas.screenHeight
                        - 2;
            }
            // Touch screens start without a selection
            if (GameCanvas.touchScreen) {
                // -1 marks that no item is selected.
                this.selectedIndex = -1;
            }
        }
    }

    /**
     * Nulls the shared images, so cinitclone is needed before they are used again.
     */
    public static void clears() {
        bigButtonDown = null;
        scrollOffset = 0;
        maxScroll = 0;
        scrollTimer = 0;
        bigButtonUp = null;
        targetOffset = 0;
    }
}
