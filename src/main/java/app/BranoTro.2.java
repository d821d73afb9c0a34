/*
 * Lays out and tracks a horizontal row of 60-by-60 menu items along the bottom of the screen, just
 * above the soft key bar, and handles scrolling through them. show() takes an item list, shortens
 * labels that are too wide, and computes the row's position, width and scroll range. onEvent()
 * with code 1000 deletes an entry from the Session and rebuilds the row from the entries that
 * remain. Scroll state and the two button images are static, so every instance shares them;
 * clears() resets them and cinitclone() reloads the images.
 */
package app;

import javax.microedition.lcdui.Image;

public final class BranoTro implements EventListener {
    /**
     * Loaded once when the class is initialised and set to null again by clears().
     */
    static Image bigButton1;
    /**
     * Kept between 0 and maxScroll by the clamping in onEvent().
     */
    static int scrollOffset;
    static int maxScroll;
    static int timer;
    static Image bigButton0;
    static int savedScroll;
    int mode;
    MenuItem defaultItem = new MenuItem(Labels.defaultLabel, 0);
    boolean pending;
    int height;
    int itemWidth;
    int menuX;
    boolean locked;
    int[] rect;
    public boolean visible;
    ItemList items;
    int baseY;
    int lastX;
    int menuY;
    int right;
    int menuWidth;
    MenuItem softKeyItem;
    int pressX;
    int itemHeight;
    MenuItem activeItem;
    public boolean finished;
    int dialogState;
    public int selectedIndex;

    static {
        // Registration runs before the images are loaded, inside the static initialiser.
        Static.regClass(23);
        cinitclone();
    }

    public static void cinitclone() {
        bigButton0 = MainCanvas.loadImage("/hd/btnlBig0.png");
        bigButton1 = MainCanvas.loadImage("/hd/btnlBig1.png");
    }

    public BranoTro() {
        MenuItem item;
        // On touch screens there is no soft key item in the bottom-right corner
        if (MainCanvas.touchScreen) {
            item = null;
        } else {
            // The soft key item sits 71 pixels left of the right edge and one pixel below the top
            // of the soft key bar.
            item = new MenuItem(Labels.softKeyLabel,
                    MainCanvas.screenWidth
                    - 71,
                    MainCanvas.screenHeight
                    - SoftKeyBar.height
                    + 1);
        }
        softKeyItem = item;
        activeItem = null;
        rect = new int[3];
    }

    @Override
    public final void onEvent(int i,
            Object o) {
        // Event 1000: an entry was deleted, so the item list is rebuilt from the remaining entries
        if (i == 1000) {
            Entry entry = (Entry) o;
            // The row is emptied before the entry is deleted, so it is rebuilt only from entries
            // still in the Session.
            items.removeAllElements();
            Session.getInstance()
                    .deleteEntry(entry.name);
            Session.getInstance().entries
                    .removeElement(entry);
            for (int i1 = 0; i1
                    < Session.getInstance().entries
                    .size(); i1++) {
                Entry entry1 = (Entry) Session.getInstance().entries
                        .elementAt(i1);
                // Each entry carries event code 12001 and its current position as payload, so the
                // positions are renumbered after each deletion.
                items.addElement(new MenuItem(entry1.name,
                        null, 12001, Integer.valueOf(i1)));
            }
            // The new-entry and back items always come after every entry.
            items.addElement(new MenuItem(Labels.newEntryLabel,
                    null, 12006, null));
            items.addElement(new MenuItem(Labels.backLabel,
                    null, 12008, null));
            for (int i1 = 0; i1
                    < items.size(); i1++) {
                MenuItem il = (MenuItem) items.elementAt(i1);
                if (Fonts.menuFont.stringWidth(il.text)
                        > itemWidth
                        - 8) {
                    // Labels wider than itemWidth minus 8 (52 pixels at the usual width of 60) are
                    // shortened; the full text stays in text.
                    il.displayText = Fonts.menuFont.truncate(il.text,
                            itemWidth
                            - 8);
                }
            }
            maxScroll = items.size()
                    * itemWidth
                    - MainCanvas.screenWidth;
            // Keep the selected item centred on screen
            int i1 = selectedIndex
                    * itemWidth
                    + itemWidth
                    - MainCanvas.screenWidth
                    / 2;
            scrollOffset = i1;
            if (i1 > maxScroll) {
                scrollOffset = maxScroll;
            }
            if (scrollOffset
                    < 0) {
                scrollOffset = 0;
            }
            // savedScroll changes only when the first or last item is selected.
            if (selectedIndex
                    == items.size()
                    - 1
                    || selectedIndex
                    == 0) {
                savedScroll = scrollOffset;
            }
        }
    }

    public final void show(ItemList ill) {
        finished = false;
        Overlay.current = null;
        KeyState.clear();
        // An empty list leaves the previous items and layout in place and does not set visible.
        if (ill.size() != 0) {
            items = ill;
            itemWidth = 60;
            itemHeight = 60;
            // Shorten labels that do not fit into an item
            for (int i = 0; i < ill.size(); i++) {
                MenuItem il = (MenuItem) ill.elementAt(i);
                if (Fonts.menuFont.stringWidth(il.text)
                        > itemWidth
                        - 8) {
                    il.displayText = Fonts.menuFont.truncate(il.text,
                            itemWidth
                            - 8);
                }
            }
            // Centres the row: three items on a 240-pixel screen give (240-180)/2 = 30. Five items
            // give -30, which becomes 1.
            menuX = (MainCanvas.screenWidth
                    - ill.size()
                    * itemWidth)
                    / 2;
            if (menuX
                    <= 0) {
                menuX = 1;
            }
            // With a 320-pixel screen and a 20-pixel soft key bar: 320-60-21 = 239, or 236 on
            // touch screens.
            menuY = MainCanvas.screenHeight
                    - itemHeight
                    - (SoftKeyBar.height
                    + 1);
            if (MainCanvas.touchScreen) {
                menuY -= 3;
            }
            baseY = menuY;
            visible = true;
            selectedIndex = 0;
            int i = items.size()
                    * itemWidth
                    - MainCanvas.screenWidth;
            maxScroll = i;
            if (i < 0) {
                maxScroll = 0;
            }
            scrollOffset = 0;
            savedScroll = 0;
            timer = 50;
            menuWidth = ill.size()
                    * itemWidth
                    - 1;
            // The width is n*60-1, capped at the screen width minus 2.
            if (menuWidth
                    > MainCanvas.screenWidth
                    - 2) {
                menuWidth = MainCanvas.screenWidth
                        - 2;
            }
            if (MainCanvas.touchScreen) {
                // Touch screens start with no item selected.
                selectedIndex = -1;
            }
        }
    }

    /**
     * Resets the shared static state to its defaults; cinitclone() has to be called again to
     * restore the images.
     */
    public static void clears() {
        bigButton1 = null;
        scrollOffset = 0;
        maxScroll = 0;
        timer = 0;
        bigButton0 = null;
        savedScroll = 0;
    }
}
