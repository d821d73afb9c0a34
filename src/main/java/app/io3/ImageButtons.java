package app.io3;

import javax.microedition.lcdui.Image;

/**
 * Horizontal row of image buttons built from a list of menu entries.
 */
public final class ImageButtons implements ScreenCallback {

    static Image bigImage0, bigImage1;
    static int scrollTarget;
    static int maxScroll;
    static int animTicks;
    static int scrollPos;

    int lastIndex;
    MenuEntry menuEntry = new MenuEntry(Texts.okLabel, 0);
    boolean dirty;
    int visibleCount;
    int itemWidth;
    int leftMargin;
    boolean hidden;
    int[] rowHeights;
    public boolean focused;
    EntryVector items;
    int rowY;
    int viewTop;
    int rowTargetY;
    int areaWidth;
    int contentWidth;
    MenuEntry okButton;
    int counter;
    int rowHeight;
    MenuEntry activeEntry;
    public boolean pressed;
    int mode;
    public int selectedIndex;

    static {
        Static.regClass(23);
        cinitclone();
    }

    @Override
    public final void handleEvent(int code, Object data) {
        if(code != 1000) return;
        // Event 1000 must carry the StoredItem to delete.
        StoredItem choice = (StoredItem) data;
        items.removeAllElements();
        Storage.current().removeEntry(choice.name);
        Storage.current().entries.removeElement(choice);
        for(int i = 0; i < Storage.current().entries.size(); i++) {
            StoredItem c = (StoredItem) Storage.current().entries.elementAt(i);
            // Each stored entry carries its position in the storage list as its data.
            items.addElement(new MenuEntry(c.name, null, 12001, Integer.valueOf(i)));
        }
        items.addElement(new MenuEntry(Texts.okLabelItem, null, 12006, null));
        items.addElement(new MenuEntry(Texts.backLabelItem, null, 12008, null));
        for(int i = 0; i < items.size(); i++) {
            MenuEntry we = (MenuEntry) items.elementAt(i);
            // wrap labels that do not fit into a button
            if(Fonts.normal.stringWidth(we.label) > itemWidth - 8)
                we.lines = Fonts.normal.wrap(we.label, itemWidth - 8);
        }
        maxScroll = items.size() * itemWidth - Gfx.screenWidth;
        // Scroll so the selected button's right edge sits at mid-screen, then clamp to
        // 0..maxScroll. Example: itemWidth 60, screen 240, index 3: 3*60+60-120 = 120.
        int i = selectedIndex * itemWidth + itemWidth - Gfx.screenWidth / 2;
        scrollTarget = i;
        if(i > maxScroll) scrollTarget = maxScroll;
        if(scrollTarget < 0) scrollTarget = 0;
        // At either end of the row, jump straight to the target instead of animating towards it.
        if(selectedIndex == items.size() - 1 || selectedIndex == 0)
            scrollPos = scrollTarget;
    }

    public ImageButtons() {
        MenuEntry choices = null;
        if(!Gfx.touchMode)
            choices = new MenuEntry(Texts.title, Gfx.screenWidth - 71, Gfx.screenHeight - SoftBar.height + 1);
        okButton = choices;
        activeEntry = null;
        rowHeights = new int[3];
    }

    public final void refresh(EntryVector choices) {
        pressed = false;
        Overlay.current = null;
        Input.reset();
        // An empty list returns here and keeps the previous items and layout.
        if(choices.size() == 0) return;
        items = choices;
        itemWidth = 60;
        rowHeight = 60;
        for(int i = 0; i < choices.size(); i++) {
            MenuEntry we = (MenuEntry) choices.elementAt(i);
            if(Fonts.normal.stringWidth(we.label) > itemWidth - 8)
                we.lines = Fonts.normal.wrap(we.label, itemWidth - 8);
        }
        // centre the row when it is narrower than the screen
        leftMargin = (Gfx.screenWidth - choices.size() * itemWidth) / 2;
        // Five buttons of 60 on a 240 screen give -30, so the row starts at 1; three buttons give
        // 30.
        if(leftMargin <= 0) leftMargin = 1;
        rowTargetY = Gfx.screenHeight - rowHeight - (TextMetrics.lineHeight + 1);
        if(Gfx.touchMode) rowTargetY -= 3;
        rowY = rowTargetY;
        focused = true;
        selectedIndex = 0;
        // Row wider than the screen scrolls by the excess; otherwise maxScroll stays 0.
        int i = items.size() * itemWidth - Gfx.screenWidth;
        maxScroll = i;
        if(i < 0) maxScroll = 0;
        scrollTarget = 0;
        scrollPos = 0;
        animTicks = 50;
        contentWidth = choices.size() * itemWidth - 1;
        // The frame is at most screen width minus 2.
        if(contentWidth > Gfx.screenWidth - 2) contentWidth = Gfx.screenWidth - 2;
        // In touch mode no button starts selected.
        if(Gfx.touchMode) selectedIndex = -1;
    }

    public static void clears() {
        bigImage1 = null;
        scrollTarget = 0;
        maxScroll = 0;
        animTicks = 0;
        bigImage0 = null;
        scrollPos = 0;
    }

    public static void cinitclone() {
        bigImage0 = Gfx.loadImage("/hd/btnlBig0.png");
        bigImage1 = Gfx.loadImage("/hd/btnlBig1.png");
    }

}
