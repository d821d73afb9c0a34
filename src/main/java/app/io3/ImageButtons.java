/*
 * Keeps one lazily created strip of fixed 60-pixel buttons built from a Vector of MenuItem, with
 * scroll state and two button images held in static fields. refresh must run with a non-empty list
 * before update or paint, because both read items and the layout fields it sets. Each frame,
 * update moves the selection by key or tap, centres the chosen button, eases scrollPos toward that
 * target and either runs the entry or clears focused. paint draws from the same fields.
 * onMenuAction rebuilds the list from Catalog's tabs after event 1000 removes one.
 */
package app.io3;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.GameMidlet;
import app.MenuItem;
import app.MenuListener;
import app.Static;
import chat.TextBuffer;
import game.Backdrop;
import game.BitmapFont;
import game.Game;
import game.Screen;
import game.Skin;
import game.SoftKeyBar;
import game.Texts;

/**
 * Horizontal row of image buttons built from a list of menu entries.
 */
public final class ImageButtons implements MenuListener {

    private static ImageButtons instance;
    /**
     * Shared by every instance; clears resets them and cinitclone reloads the images.
     */
    static Image bigImage0, bigImage1;
    static int scrollTarget;
    static int maxScroll;
    static int animTicks;
    static int scrollPos;

    int lastIndex;
    public MenuItem menuEntry = new MenuItem(Texts.okLabel, 0);
    boolean dirty;
    int visibleCount;
    int itemWidth;
    int leftMargin;
    boolean hidden;
    int[] rowHeights;
    public boolean focused;
    Vector items;
    int rowY;
    int viewTop;
    int rowTargetY;
    int areaWidth;
    int contentWidth;
    public MenuItem okButton;
    int counter;
    int rowHeight;
    public MenuItem activeEntry;
    public boolean pressed;
    int mode;
    public int selectedIndex;

    static {
        // Runs at class initialisation, so the images are loaded before the first paint.
        Static.regClass(23);
        cinitclone();
    }

    @Override
    public final void onMenuAction(int code, Object data) {
        // Any other event code is ignored.
        if(code != 1000) return;
        // Event 1000 must carry the chat tab to delete.
        TextBuffer choice = (TextBuffer) data;
        // refresh stores the caller's Vector without copying it, so clearing here also empties the
        // caller's list.
        items.removeAllElements();
        Catalog.getInstance().removeName(choice.text);
        Catalog.getInstance().items.removeElement(choice);
        // the current tab may have been the last one
        if(Catalog.getInstance().index >= Catalog.getInstance().items.size()) Catalog.getInstance().resetLast();
        for(int i = 0; i < Catalog.getInstance().items.size(); i++) {
            TextBuffer c = (TextBuffer) Catalog.getInstance().items.elementAt(i);
            // Each tab becomes a button whose data is its position in Catalog, followed by the two
            // fixed entries.
            items.addElement(new MenuItem(c.text, null, 12001, Integer.valueOf(i)));
        }
        items.addElement(new MenuItem(Texts.okLabelItem, null, 12006, null));
        items.addElement(new MenuItem(Texts.backLabelItem, null, 12008, null));
        for(int i = 0; i < items.size(); i++) {
            MenuItem we = (MenuItem) items.elementAt(i);
            // wrap labels that do not fit into a button
            if(BitmapFont.defaultFont.stringWidth(we.label) > itemWidth - 8)
                we.lines = BitmapFont.defaultFont.wrap(we.label, itemWidth - 8);
        }
        // With 5 buttons on a 240-pixel screen: 5*60-240 = 60.
        maxScroll = items.size() * itemWidth - Game.screenWidth;
        // Puts the chosen button's right edge at mid-screen: index 2 gives 120+60-120 = 60, within
        // a maxScroll of 60.
        int i = selectedIndex * itemWidth + itemWidth - Game.screenWidth / 2;
        scrollTarget = i;
        if(i > maxScroll) scrollTarget = maxScroll;
        if(scrollTarget < 0) scrollTarget = 0;
        // At either end the view jumps straight to the target instead of easing.
        if(selectedIndex == items.size() - 1 || selectedIndex == 0)
            scrollPos = scrollTarget;
    }

    public static ImageButtons getInstance() {
        if (instance == null) {
            instance = new ImageButtons();
        }
        return instance;
    }

    public ImageButtons() {
        MenuItem choices = null;
        // On touch screens okButton stays null when passed to the soft-key bar.
        if(!Game.touchScreen)
            choices = new MenuItem(Texts.title, Game.screenWidth - 71, Game.screenHeight - Screen.barHeight + 1);
        okButton = choices;
        activeEntry = null;
        rowHeights = new int[3];
    }

    public final void refresh(Vector choices) {
        pressed = false;
        Backdrop.pending = null;
        Game.clearPointer();
        // An empty list keeps the previous items and layout; only the pointer and pressed state
        // are reset.
        if(choices.size() == 0) return;
        items = choices;
        itemWidth = 60;
        rowHeight = 60;
        for(int i = 0; i < choices.size(); i++) {
            MenuItem we = (MenuItem) choices.elementAt(i);
            if(BitmapFont.defaultFont.stringWidth(we.label) > itemWidth - 8)
                we.lines = BitmapFont.defaultFont.wrap(we.label, itemWidth - 8);
        }
        // centre the row when it is narrower than the screen
        leftMargin = (Game.screenWidth - choices.size() * itemWidth) / 2;
        if(leftMargin <= 0) leftMargin = 1;
        // Leaves one font height plus one pixel under the row.
        rowTargetY = Game.screenHeight - rowHeight - (BitmapFont.defaultFont.height + 1);
        if(Game.touchScreen) rowTargetY -= 3;
        rowY = rowTargetY;
        focused = true;
        selectedIndex = 0;
        int i = items.size() * itemWidth - Game.screenWidth;
        maxScroll = i;
        if(i < 0) maxScroll = 0;
        scrollTarget = 0;
        scrollPos = 0;
        animTicks = 50;
        contentWidth = choices.size() * itemWidth - 1;
        // Capped at screen width minus 2.
        if(contentWidth > Game.screenWidth - 2) contentWidth = Game.screenWidth - 2;
        // Touch screens start with nothing chosen, so activeEntry stays null until a tap.
        if(Game.touchScreen) selectedIndex = -1;
    }

    /** Each frame while open: keys 4/6 and taps pick a button, fire or left runs it, right closes. */
    public final void update() {
        // Key 4 takes priority when both direction keys are held.
        if (Game.keys[4] && selectedIndex > 0) {
            selectedIndex--;
        } else if (Game.keys[6] && selectedIndex < items.size() - 1) {
            selectedIndex++;
        }
        if (Game.pointerReleased && Game.pointerPressed
                && Game.isPointerInRect(leftMargin, rowY, items.size() * itemWidth, rowHeight)) {
            // Pointer offset plus scroll, divided by width: pointerX 130, leftMargin 10 and
            // scrollPos 0 give column 2.
            int tapped = (Game.pointerX - leftMargin + scrollPos) / itemWidth;
            if (tapped >= 0 && tapped < items.size()) {
                selectedIndex = tapped;
                // Raising the fire key lets this tap run the button further down in this same
                // frame.
                Game.keys[5] = true;
            }
        }
        activeEntry = selectedIndex >= 0 ? (MenuItem) items.elementAt(selectedIndex) : null;
        int target = selectedIndex * itemWidth + itemWidth - Game.screenWidth / 2;
        scrollTarget = target < 0 ? 0 : target > maxScroll ? maxScroll : target;
        // Halves the remaining gap each frame, and integer division stalls within one pixel: from
        // 0 toward 60 it goes 30, 45, 52, 56, 58, 59, then stays.
        scrollPos += (scrollTarget - scrollPos) / 2;
        boolean close = Game.keys[13];
        boolean run = Game.keys[5] || Game.keys[12];
        // Both flags are read before the keys are cleared, so each press acts once.
        Game.clearKeys();
        if (close) {
            focused = false;
        } else if (run && activeEntry != null) {
            activeEntry.activate();
        }
    }

    /** Paints the open row of buttons, the chosen one highlighted, and its soft keys. */
    public final void paint(Painter g) {
        g.setColor(0);
        g.fillRect(0, rowY - 2, Game.screenWidth, rowHeight + 4);
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.elementAt(i);
            int x = leftMargin + i * itemWidth - scrollPos;
            // The draw is skipped while an image is null, as after clears.
            Image image = i == selectedIndex ? bigImage1 : bigImage0;
            if (image != null) {
                g.drawImage(image, x, rowY, 0);
            }
            g.setColor(i == selectedIndex ? Skin.accentColor : Skin.panelColor);
            g.drawRect(x, rowY, itemWidth - 2, rowHeight - 2);
            // A label that was never wrapped is drawn as one line.
            String[] lines = item.lines != null ? item.lines : new String[] {item.label};
            for (int l = 0; l < lines.length; l++) {
                BitmapFont.defaultFont.drawString(g, lines[l], x + itemWidth / 2, rowY + 4 + l * BitmapFont.defaultFont.height, 2);
            }
        }
        SoftKeyBar.drawButtons(g, menuEntry, activeEntry, okButton);
    }

    /**
     * Once this runs, the images stay null until cinitclone is called again.
     */
    public static void clears() {
        bigImage1 = null;
        scrollTarget = 0;
        maxScroll = 0;
        animTicks = 0;
        bigImage0 = null;
        scrollPos = 0;
    }

    public static void cinitclone() {
        bigImage0 = Game.loadImage("/hd/btnlBig0.png");
        bigImage1 = Game.loadImage("/hd/btnlBig1.png");
    }

}
