/*
 * A modal inventory window drawn over the current screen. It shows a sideways-scrolling row of
 * item slots with their counts and the selected slot highlighted, and below the row it shows the
 * selected item's name and description lines in a vertical scroller. show() works out the window
 * geometry into static fields, resets both scrollers, selects the first item and installs the
 * window as Game.dialog. update() then moves the selection from taps on the row or keys 4 and 6,
 * and paint() lays out the slots, re-initialises both trackers from the current sizes and draws
 * the text. Geometry, scroll state and selection are static, so every instance shares them.
 */
package f;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.AutoManager;
import app.ConfigEntry;
import app.GameMidlet;
import app.MenuItem;
import app.ScrollHit;
import app.Tracker;
import app.io3.Painter;
import game.BitmapFont;
import game.Game;
import game.InputState;
import game.Skin;
import game.Texts;

public final class InventoryScreen extends InputState {
    /** The window's place and its slot size, set when it is shown. */
    public static int windowX;
    public static int windowY;
    public static int windowWidth;
    public static int windowHeight;
    public static int slotSize = 24;
    public static int listX;
    public static int listY;
    /** The item row scrolls sideways, the description up and down. */
    public static Tracker itemScroller = new Tracker();
    public static Tracker textScroller = new Tracker();
    /**
     * -1 means nothing is selected, and paint then skips the description; otherwise the value
     * stays within 0..items.size()-1.
     */
    public static int selectedIndex = -1;
    /**
     * Set in paint to the selected item's line count plus four, and used as the description
     * tracker's row count.
     */
    public static int textLineCount;
    /**
     * When it is 0 or more, paint draws a mark on description row menuCursor; nothing here changes
     * it.
     */
    public static int menuCursor = -1;
    /**
     * The running baseline for the description, advanced 12 px for each line paint draws.
     */
    public int textY;
    /** The window's items (ConfigEntry: type is the icon, value the count, lines the text). */
    public Vector items = new Vector();
    private String title;
    private String leftLabel;
    private String rightLabel;
    private int code;
    private String fourth;

    private Tracker helper;

    /**
     * first becomes the title; second and third are drawn under it, left and right, and are
     * skipped when null or empty.
     */
    public InventoryScreen(final int code,
                       final String first,
                       final String second,
                       final String third,
                       final String fourth) {
        this.code = code;
        this.title = first;
        this.leftLabel = second;
        this.rightLabel = third;
        this.fourth = fourth;
        helper = new Tracker();
    }

    /** Shows the window over the current screen, its first item selected; Back closes it. */
    public final void show() {
        // Width is the screen width minus 20, capped at 220, and height is the screen height minus
        // 40, capped at 200. A 240x320 screen gives 220x200 at windowX 10, windowY (320-200)/2-10
        // = 50.
        windowWidth = Game.screenWidth - 20 > 220 ? 220 : Game.screenWidth - 20;
        windowHeight = Game.screenHeight - 40 > 200 ? 200 : Game.screenHeight - 40;
        windowX = (Game.screenWidth - windowWidth) / 2;
        windowY = (Game.screenHeight - windowHeight) / 2 - 10;
        // Resetting here keeps scroll offsets from an earlier showing from carrying over into this
        // one.
        itemScroller.reset();
        textScroller.reset();
        selectedIndex = items.isEmpty() ? -1 : 0;
        rightSoftButton = new MenuItem(Texts.backLabelItem, GameMidlet.canvas.game, 8882, null);
        fireButton = new MenuItem(Texts.okLabelItem, AutoManager.getInstance(), AutoManager.BATCH, this);
        // Set last, so both soft buttons exist before the window becomes the active dialog.
        Game.dialog = this;
    }

    /** Each frame: a tap or hold on the row selects its item, keys 4 and 6 step, the lists fling. */
    public final void update() {
        ScrollHit hit = itemScroller.createBounds();
        // A hit counts only when it is activated and inside the item list, which keeps
        // selectedIndex in range.
        if (hit.activated && hit.index >= 0 && hit.index < items.size()) {
            selectedIndex = hit.index;
        }
        itemScroller.update();
        // The description tracker's hit is ignored because its lines cannot be selected.
        textScroller.createBounds();
        textScroller.update();
        if (Game.keys[4] && selectedIndex > 0) {
            // Clearing the key means each press is handled once. The scroll target is the slot
            // pitch times the index: at slotSize 24 the pitch is 26, so index 3 scrolls to 78.
            // With an empty list selectedIndex is -1 and size-1 is -1, so neither key does
            // anything.
            Game.keys[4] = false;
            selectedIndex--;
            itemScroller.updateOffset(selectedIndex * (slotSize + 2));
        } else if (Game.keys[6] && selectedIndex < items.size() - 1) {
            Game.keys[6] = false;
            selectedIndex++;
            itemScroller.updateOffset(selectedIndex * (slotSize + 2));
        }
        // The base input handling runs after the selection has changed.
        super.update();
    }

    /** The count of an item, at the lower right of its slot (x, y is the slot's middle). */
    private void drawCount(int x, int y, int count, Painter g) {
        // The text is placed from the slot's right edge less one and ends at the slot's bottom.
        // For a centre of (100, 60) it is drawn at x 111, y 72 minus the font height.
        BitmapFont.defaultFont.drawString(g, String.valueOf(count), x + slotSize / 2 - 1,
                y + slotSize / 2 - BitmapFont.defaultFont.height, 1);
    }

    /** The frame around the selected slot. */
    private static void drawCursor(int x, int y, Painter g) {
        g.setColor(Skin.accentColor);
        // Width and height of slotSize-1 make the frame cover exactly slotSize pixels.
        g.drawRect(x, y, slotSize - 1, slotSize - 1);
    }

    // Resets the translation and clips to the screen, extended 200 pixels upward.
    private static void adjust(final Painter target) {
        target.translate(-target.getTranslateX(),
                -target.getTranslateY());
        // Height grows by the same 200 as the upward shift, so the bottom edge stays at
        // Game.screenHeight; a 480-pixel screen clips from -200 to 480.
        target.setClip(0,
                -200,
                Game.screenWidth,
                Game.screenHeight
                + 200);
    }

    public final void paint(Painter g) {
        int x = windowX;
        int y = windowY;
        int width = windowWidth;
        int height = windowHeight;
        int slotSize = InventoryScreen.slotSize;
        // The translation is dropped first so the window is drawn in screen coordinates whatever
        // the caller left on the painter.
        adjust(g);
        Skin.drawPanel(x,
                y, width, height, g);
        String heading = title;
        int centerX = Game.screenWidth
                / 2;
        g.setColor(Skin.panelColor);
        // The badge starts 12 px left of the title and is the title width plus 22 wide, so it ends
        // 10 px past the title's right edge.
        g.fillRoundRect(centerX
                - BitmapFont.large.stringWidth(heading)
                / 2 - 12,
                windowY
                + 5,
                BitmapFont.large.stringWidth(heading)
                + 22, 24, 6, 6);
        g.setColor(Skin.accentColor);
        g.drawRoundRect(centerX
                - BitmapFont.large.stringWidth(heading)
                / 2 - 12,
                windowY
                + 5,
                BitmapFont.large.stringWidth(heading)
                + 22, 24, 6, 6);
        BitmapFont.large.drawString(g,
                heading, centerX,
                windowY
                + 9, 2);
        if (leftLabel
                != null
                && !leftLabel.equals("")) {
            BitmapFont.defaultFont.drawString(g,
                    leftLabel,
                    x + 10, y + 30, 0);
        }
        if (rightLabel
                != null
                && !rightLabel.equals("")) {
            BitmapFont.defaultFont.drawString(g,
                    rightLabel,
                    x + width - 10, y + 30, 1);
        }
        // The row border starts at y+44 and the fill at y+45. The lower panel runs from
        // y+48+slotSize for height-64-slotSize pixels, so it ends 16 px above the window's bottom.
        g.setColor(0);
        g.drawRect(x
                + 4, y + 44, width - 7, slotSize + 3);
        g.setColor(12281361);
        g.fillRect(x
                + 5, y + 45, width - 10, slotSize);
        g.setColor(Skin.panelColor);
        g.fillRect(x
                + 5, y + 48 + slotSize, width - 10, height - 64 - slotSize);
        int size = items.size();
        listX = x
                + 5;
        listY = y
                + 45;
        // The tracker is re-initialised every frame with the current item count, so its range
        // follows changes to items; slots are spaced slotSize+2 apart.
        itemScroller.init(size,
                slotSize + 2,
                listX
                + 1,
                listY,
                width - 12, slotSize + 2, false, 1);
        itemScroller.applyClip(g);
        for (int index = 0; index < size; index++) {
            ConfigEntry item = (ConfigEntry) items.elementAt(index);
            short iconId = item.type;
            int listX = InventoryScreen.listX;
            int halfSlotX = slotSize / 2;
            int listY = InventoryScreen.listY;
            int halfSlotY = slotSize / 2;
            int vcenter = Graphics.VCENTER;
            // The icon images (iconId, anchored HCENTER | vcenter) have no cache in the build yet: a
            // mark stands in their place.
            Skin.drawIcon(halfSlotX + (listX + (slotSize + 2) * index), halfSlotY + listY, g);
            // Counts are drawn only from 1 to 16; a count of zero, a negative one or one above 16
            // shows no number.
            if (item.value
                    > 0
                    && item.value
                    <= 16) {
                this
                        .drawCount(listX
                        + (slotSize + 2) * index + slotSize / 2,
                        listY
                        + slotSize / 2,
                        item.value,
                        g);
            }
            if (index == selectedIndex) {
                // The selected slot gets a fill inset by 2 px on each side, and the cursor frame
                // is drawn on top of it.
                g.setColor(16777215);
                g.fillRect(listX
                        + (slotSize + 2) * index + 2,
                        listY
                        + 2, slotSize - 4, slotSize - 4);
                drawCursor(listX
                        + (slotSize + 2) * index,
                        listY,
                        g);
            }
        }
        // These statics are set again from windowX and windowY every paint, so the shift to the
        // description's origin never builds up between frames.
        listX += 8;
        listY += 6;
        // Description of the selected item below the slot row
        if (selectedIndex
                >= 0) {
            // Adjusting again drops the row's clip before the description's own clip is set.
            adjust(g);
            ConfigEntry item = (ConfigEntry) items.elementAt(selectedIndex);
            textLineCount = item.lines.length
                    + 4;
            // At the default slot size this is windowY + 45 + 6 + 26, that is windowY + 77.
            int textTop = listY
                    + slotSize + 2;
            width -= 6;
            // For a window 200 high with 24 px slots this leaves 106 px for the text.
            int textHeight = height - 70 - slotSize;
            textScroller.applyClip(g,
                    x, textTop, width, textHeight);
            // The name lands at listY+30 and description line i at listY+42+12*i.
            this.textY = listY
                    + 18;
            if (item != null) {
                BitmapFont nameFont = BitmapFont.defaultFont;
                String name = item.name;
                int nameX = listX;
                InventoryScreen game = this;
                int nameY = game.textY
                        + 12;
                game.textY = nameY;
                nameFont.drawString(g,
                        name, nameX + 5, nameY, 0);
                for (int line = 0; line
                        < item.lines.length; line++) {
                    BitmapFont textFont = BitmapFont.defaultFont;
                    String text = item.lines[line];
                    int lineX = listX;
                    InventoryScreen lineGame = this;
                    int lineY = lineGame.textY
                            + 12;
                    lineGame.textY = lineY;
                    textFont.drawString(g,
                            text, lineX + 5, lineY, 0);
                }
            }
            // The tracker is initialised after drawing, with a vertical 12 px pitch, so its range
            // reflects this frame's line count.
            textScroller.init(textLineCount,
                    12, x, textTop, width, textHeight, true, 1);
            // Row n is drawn at listY + 32 + 12*n; menuCursor 2, for example, is drawn at listY +
            // 56.
            if (menuCursor
                    >= 0) {
                int cursorX = listX;
                int cursorY = listY;
                // The cursor row matches the 12 px line pitch, starting at listY + 32.
                // Image 942, the cursor, has no cache in the build yet: a mark stands in its place.
                Skin.drawIcon(cursorX + 2,
                        menuCursor
                        * 12 + (cursorY + 32), g);
            }
        }
        // The translation and clip are reset once more so the base class paints over the whole
        // screen.
        adjust(g);
        super.paint(g);
    }
}
