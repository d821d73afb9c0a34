package app;

import java.io.IOException;
import java.util.Vector;

import app.io.PacketStreams;
import app.io.SocketLink;
import app.io3.Painter;
import game.BitmapFont;
import game.Game;
import game.MapScreen;
import game.SelectEntryTask;
import game.Skin;
import game.Texts;
import net.Connection;

/**
 * The two-pane list panel: the entries the server lists on the left, the selected entry's text on
 * the right. Keys 4 and 6 cycle the entries, a tap on the left selects one, a tap on the right
 * moves the highlight; Select plays the entry (on a thread of its own, while busy), Back goes back
 * to the game screen.
 */
public final class StateTracker extends game.Screen implements MenuListener {

    private static StateTracker instance;
    /** The panel is shown and takes the keys and the pointer. */
    public static boolean visible;
    public static int selectedIndex = -1;
    /** The highlighted line of the right pane (-1 while the selection changes). */
    public static int hoverIndex;
    public static Tracker listPane = new Tracker();
    public static Tracker detailPane = new Tracker();
    /** The listed entries (PanelEntry). */
    public static Vector entries = new Vector();
    /** What getSelected gives when no entry is selected. */
    private static final PanelEntry NONE = new PanelEntry("", "");
    public static int panelX;
    public static int panelY;
    public static int panelWidth;
    public static int panelHeight;

    public static StateTracker getInstance() {
        if (instance == null) {
            instance = new StateTracker();
        }
        return instance;
    }

    private StateTracker() {
        leftButton = new MenuItem(Texts.selectLabel, this, 1, null);
        rightButton = new MenuItem(Texts.backLabel, this, 2, null);
    }

    /** The selected entry; an empty one when the selection is -1 or past the end. */
    public static PanelEntry getSelected() {
        if (selectedIndex < 0 || selectedIndex >= entries.size()) {
            return NONE;
        }
        return (PanelEntry) entries.elementAt(selectedIndex);
    }

    private static int rowHeight() {
        return BitmapFont.defaultFont.height + 6;
    }

    /** Sizes the panel, centred on the screen. */
    private static void setSize(int width, int height) {
        panelWidth = width;
        panelHeight = height;
        panelX = (Game.screenWidth - width) / 2;
        panelY = (Game.screenHeight - height) / 2 - 10;
    }

    /** Lays the two panes out in the panel, the first entry selected. */
    private void buildLayout() {
        listPane.reset();
        selectedIndex = entries.isEmpty() ? -1 : 0;
        hoverIndex = 0;
        reloadEntries();
    }

    /** Fills the selected entry's caches, wrapped to the right pane. */
    private static void reloadEntries() {
        PanelEntry entry = getSelected();
        if (entry.cachedPreview == null) {
            entry.cachedPreview = BitmapFont.defaultFont.wrap(entry.name, panelWidth - 76);
        }
        if (entry.cachedInfo == null) {
            entry.cachedInfo = BitmapFont.defaultFont.wrap(entry.text, panelWidth - 76);
        }
        layoutPanes();
    }

    /** The left pane's rows are the entries, the right pane's the selected entry's lines. */
    private static void layoutPanes() {
        PanelEntry entry = getSelected();
        listPane.init(entries.size(), rowHeight(), panelX + 4, panelY + 4, 60, panelHeight - 8, true, 1);
        int lines = entry.cachedInfo == null ? 0 : entry.cachedPreview.length + entry.cachedInfo.length;
        detailPane.init(lines, 12, panelX + 68, panelY + 4, panelWidth - 72, panelHeight - 8, true, 1);
    }

    /** Plays the entry at this index (the server answers as it does). */
    public static void selectEntry(int index) throws IOException {
        PanelEntry entry = (PanelEntry) entries.elementAt(index);
        PacketStreams message = new PacketStreams(Connection.LIST_ENTRY);
        message.getDataOut().writeByte(index);
        message.getDataOut().writeUTF(entry.name);
        SocketLink.getInstance().send(message);
    }

    public final void configureLayout() {
        setSize(175, 200);
        this.buildLayout();

        // registers itself as the screen of the canvas's handler
        show();
        // Set last, so the layout reads ready only once everything above is done.
        visible = true;
    }

    public final void onHide() {
        visible = false;
    }

    public final void onMenuAction(int id, Object data) {
        if (id == 1) {
            // The list operation runs on a thread of its own; it clears the busy flag when done.
            if (!Game.busy) {
                Game.busy = true;
                new Thread(new SelectEntryTask(selectedIndex)).start();
            }
        } else if (id == 2) {
            MapScreen.getInstance().show();
        }
    }

    public final void onShow() {
        clearState();
        listPane.update();
        detailPane.update();
    }

    public final void clearState() {
        if (visible && Game.dialog == null) {
            // Holding key 8 suppresses keyboard stepping but not clicks.
            if (!Game.keys[8]) {
                // key 4 steps the selection back, key 6 steps it forward; both wrap around
                if (Game.keys[4]) {
                    // The highlight is cleared during the change and reset to the first row
                    // afterwards.
                    hoverIndex = -1;
                    int index = selectedIndex - 1;
                    selectedIndex = index;
                    if (index < 0) {
                        // With no entries this leaves the selection at -1.
                        selectedIndex = entries.size() - 1;
                    }
                    // Both caches of the newly selected entry are dropped before reloadEntries
                    // runs.
                    PanelEntry buffer = getSelected();
                    getSelected().cachedPreview = null;
                    buffer.cachedInfo = null;
                    reloadEntries();
                    // Scroll offset is row index times row height; index 3 with 20-pixel rows
                    // scrolls to 60.
                    listPane.updateOffset(selectedIndex * listPane.itemSize);
                    detailPane.reset();
                    hoverIndex = 0;
                } else if (Game.keys[6]) {
                    hoverIndex = -1;
                    int index = selectedIndex + 1;
                    selectedIndex = index;
                    if (index >= entries.size()) {
                        selectedIndex = 0;
                    }
                    PanelEntry buffer = getSelected();
                    getSelected().cachedPreview = null;
                    buffer.cachedInfo = null;
                    reloadEntries();
                    listPane.updateOffset(selectedIndex * listPane.itemSize);
                    detailPane.reset();
                    hoverIndex = 0;
                }
            }

            // a click on the list selects its node, a click on the detail pane only moves the highlight
            // (the panes follow the pointer on every frame of a pointer device)
            if (Game.touchScreen) {
                ScrollHit node = listPane.createBounds();
                if (!node.activated && !node.dragging) {
                    ScrollHit child = detailPane.createBounds();
                    if ((child.activated || child.dragging) && hoverIndex != child.index) {
                        hoverIndex = child.index;
                    }
                } else if (selectedIndex != node.index) {
                    int index = node.index;
                    selectedIndex = index;
                    // An out-of-range clicked index does not wrap; it becomes -1.
                    if (index >= entries.size()) {
                        selectedIndex = -1;
                    }
                    PanelEntry buffer = getSelected();
                    getSelected().cachedPreview = null;
                    buffer.cachedInfo = null;
                    reloadEntries();
                    detailPane.reset();
                    hoverIndex = 0;
                }
            }

            // Input is polled and flushed only while the menu is visible and unfocused.
            Game.clearKeys();
            Game.clearPointer();
        }
    }

    public final void paint(Painter g) {
        g.setColor(0);
        g.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        Skin.drawPanel(panelX, panelY, panelWidth, panelHeight, g);
        layoutPanes();
        int row = rowHeight();
        listPane.applyClip(g);
        for (int i = 0; i < entries.size(); i++) {
            int y = panelY + 4 + i * row;
            if (i == selectedIndex) {
                g.setColor(Skin.accentColor);
                g.fillRect(panelX + 4, y, 60, row - 1);
            }
            BitmapFont.defaultFont.drawString(g, ((PanelEntry) entries.elementAt(i)).name, panelX + 6, y + 3, 0);
        }
        PanelEntry entry = getSelected();
        if (entry.cachedInfo != null) {
            detailPane.applyClip(g);
            int y = panelY + 4;
            for (int i = 0; i < entry.cachedPreview.length + entry.cachedInfo.length; i++) {
                if (i == hoverIndex) {
                    g.setColor(Skin.accentColor);
                    g.drawRect(panelX + 68, y, panelWidth - 72, 11);
                }
                String line = i < entry.cachedPreview.length ? entry.cachedPreview[i]
                        : entry.cachedInfo[i - entry.cachedPreview.length];
                BitmapFont.defaultFont.drawString(g, line, panelX + 70, y, 0);
                y += 12;
            }
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight + 1);
        super.paint(g);
    }
}
