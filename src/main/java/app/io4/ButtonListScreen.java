/*
 * Shows a horizontal row of fixed-size menu items just above the status bar, with scroll limits
 * and button images held in static fields shared by all instances. setItems lays out a new list:
 * it truncates labels, centers the row, sets the scroll range and resets the selection.
 * handleEvent, on code 1000, removes a ListEntry from GameState, rebuilds the items from the
 * remaining entries plus two fixed commands, and recomputes scrolling around the current
 * selection. The static initializer loads the images through cinitclone, and clears releases them
 * and zeroes the scroll state.
 */
package app.io4;

import javax.microedition.lcdui.Image;

public final class ButtonListScreen implements EventListener {
    static Image btnlBig1;
    static int targetScroll;
    static int maxScroll;
    static int scrollTimer;
    static Image btnlBig0;
    static int currentScroll;
    int mode;
    MenuItem headerItem = new MenuItem(Texts.headerLabel, 0);
    boolean active;
    int areaHeight;
    int itemWidth;
    int listX;
    boolean locked;
    int[] slots;
    public boolean itemsChanged;
    ItemList items;
    int currentY;
    int frame;
    int listY;
    int left;
    int visibleWidth;
    MenuItem softkeyItem;
    int spacing;
    int itemHeight;
    MenuItem pressedItem;
    public boolean finished;
    int state;
    public int selectedIndex;

    static {
        Static.regClass(23);
        cinitclone();
    }

    /**
     * Called from the static initializer, so both images are loaded when the class initializes;
     * after clears they stay null until this runs again.
     */
    public static void cinitclone() {
        btnlBig0 = AppCanvas.loadImage("/hd/btnlBig0.png");
        btnlBig1 = AppCanvas.loadImage("/hd/btnlBig1.png");
    }

    public ButtonListScreen() {
        MenuItem il;
        // In touch mode no softkey item is shown
        if (AppCanvas.touchMode) {
            il = null;
        } else {
            // Placed 71 px from the right edge and one pixel below the top of the bottom bar.
            il = new MenuItem(Texts.softkeyLabel,
                    AppCanvas.width
                    - 71,
                    AppCanvas.height
                    - BottomBar.height
                    + 1);
        }
        softkeyItem = il;
        pressedItem = null;
        slots = new int[3];
    }

    @Override
    public final void handleEvent(int i,
            Object o) {
        // Only event code 1000 is handled; any other code is ignored.
        if (i == 1000) {
            // Rebuild the list after the given entry was removed
            ListEntry ill = (ListEntry) o;
            // The items are cleared and refilled from GameState's entries, so each entry's item
            // carries its current index as an Integer under command 12001.
            items.removeAllElements();
            GameState.getInstance()
                    .removeEntry(ill.name);
            GameState.getInstance().entries
                    .removeElement(ill);
            for (int i1 = 0; i1
                    < GameState.getInstance().entries
                    .size(); i1++) {
                ListEntry ill1 = (ListEntry) GameState.getInstance().entries
                        .elementAt(i1);
                items.addElement(new MenuItem(ill1.name,
                        null, 12001, Integer.valueOf(i1)));
            }
            // The two command items always follow the entries, so they stay last in the row.
            items.addElement(new MenuItem(Texts.cmd12006Label,
                    null, 12006, null));
            items.addElement(new MenuItem(Texts.cmd12008Label,
                    null, 12008, null));
            // Labels wider than itemWidth minus 8 px get a truncated displayText; shorter ones
            // keep whatever displayText they already had.
            for (int i1 = 0; i1
                    < items.size(); i1++) {
                MenuItem il = (MenuItem) items.elementAt(i1);
                if (TextFont.instance.stringWidth(il.text)
                        > itemWidth
                        - 8) {
                    il.displayText = TextFont.instance.truncate(il.text,
                            itemWidth
                            - 8);
                }
            }
            // For example, 5 items of 60 px on a 240 px screen give 300 - 240 = 60.
            maxScroll = items.size()
                    * itemWidth
                    - AppCanvas.width;
            // Puts the selected item's right edge at screen center: index 2, width 60, screen 240
            // gives 120 + 60 - 120 = 60, then clamped to 0..maxScroll.
            int i1 = selectedIndex
                    * itemWidth
                    + itemWidth
                    - AppCanvas.width
                    / 2;
            targetScroll = i1;
            if (i1 > maxScroll) {
                targetScroll = maxScroll;
            }
            if (targetScroll
                    < 0) {
                targetScroll = 0;
            }
            // At the first or last item the scroll jumps straight to the target; otherwise
            // currentScroll is left unchanged here.
            if (selectedIndex
                    == items.size()
                    - 1
                    || selectedIndex
                    == 0) {
                currentScroll = targetScroll;
            }
        }
    }

    public final void setItems(ItemList ill) {
        finished = false;
        Overlay.current = null;
        KeyState.reset();
        // An empty list keeps the previous items and layout; only finished, the overlay and key
        // state are reset.
        if (ill.size() != 0) {
            items = ill;
            itemWidth = 60;
            itemHeight = 60;
            for (int i = 0; i < ill.size(); i++) {
                MenuItem il = (MenuItem) ill.elementAt(i);
                if (TextFont.instance.stringWidth(il.text)
                        > itemWidth
                        - 8) {
                    il.displayText = TextFont.instance.truncate(il.text,
                            itemWidth
                            - 8);
                }
            }
            // Centers the row: 3 items of 60 px on a 240 px screen give listX 30; a row wider than
            // the screen gives zero or less, clamped to 1.
            listX = (AppCanvas.width
                    - ill.size()
                    * itemWidth)
                    / 2;
            if (listX
                    <= 0) {
                listX = 1;
            }
            // Bottom of the row sits one pixel above the status bar; touch mode raises it 3 px
            // more.
            listY = AppCanvas.height
                    - itemHeight
                    - (StatusBar.barHeight
                    + 1);
            if (AppCanvas.touchMode) {
                listY -= 3;
            }
            currentY = listY;
            itemsChanged = true;
            selectedIndex = 0;
            int i = items.size()
                    * itemWidth
                    - AppCanvas.width;
            maxScroll = i;
            // A row that fits on screen has no scroll range.
            if (i < 0) {
                maxScroll = 0;
            }
            targetScroll = 0;
            currentScroll = 0;
            scrollTimer = 50;
            visibleWidth = ill.size()
                    * itemWidth
                    - 1;
            // Caps the width at the screen minus 2 px, leaving a one-pixel border on each side.
            if (visibleWidth
                    > AppCanvas.width
                    - 2) {
                visibleWidth = AppCanvas.width
                        - 2;
            }
            // Touch mode starts without a selected item
            if (AppCanvas.touchMode) {
                selectedIndex = -1;
            }
        }
    }

    /**
     * Releases both images and zeroes the shared scroll values.
     */
    public static void clears() {
        btnlBig1 = null;
        targetScroll = 0;
        maxScroll = 0;
        scrollTimer = 0;
        btnlBig0 = null;
        currentScroll = 0;
    }
}
