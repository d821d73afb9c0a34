package chat;

import java.util.Vector;

import app.io3.Catalog;
import app.io3.Painter;
import game.BitmapFont;
import game.Game;
import game.Screen;
import game.Skin;

/**
 * The chat view: while the chat bar is open (app.io.NetClient), the current tab's lines stand above
 * it, the last shown being the selected one; the up and down keys move the selection. New lines
 * are followed only while the last one is selected.
 */
public final class ChatScreen {
    private static final ChatScreen instance = new ChatScreen();
    /** Lines shown at once. */
    private static final int ROWS = 6;
    public static boolean isOpen;
    public static int selectedLine;

    public static ChatScreen view() {
        return instance;
    }

    /** Selects the last line of the current tab. */
    public void scrollToEnd() {
        // An empty tab gives -1, so paint draws no lines and neither key moves the selection.
        selectedLine = Catalog.getInstance().current().lines.size() - 1;
    }

    /** Opens the view on the end of the current tab. */
    public void open() {
        isOpen = true;
        scrollToEnd();
    }

    /** Up (-1) and down (-2) move the selected line within the tab. */
    public void handleKey(int key) {
        // Other keys are ignored. The selection never leaves 0..last.
        int last = Catalog.getInstance().current().lines.size() - 1;
        if (key == -1 && selectedLine > 0) {
            selectedLine--;
        } else if (key == -2 && selectedLine < last) {
            selectedLine++;
        }
    }

    /** The tab's name, then its lines up to the selected one, each without its colour code ("c" and a digit). */
    public void paint(Painter g) {
        TextBuffer tab = Catalog.getInstance().current();
        int row = BitmapFont.defaultFont.height;
        // With a row of 12, a bar of 20 and a screen of 320: 320 - 20 - 12 - 6 - 84 - 6 = 192.
        int y = Game.screenHeight - Screen.barHeight - row - 6 - (ROWS + 1) * row - 6;
        int x = Game.centerX - 86;
        Skin.drawPanel(x, y, 172, (ROWS + 1) * row + 4, g);
        BitmapFont.defaultFont.drawString(g, tab.text, x + 4, y + 2, 0, Skin.accentColor);
        Vector lines = tab.lines;
        int first = Math.max(0, selectedLine - ROWS + 1);
        for (int i = first; i <= selectedLine && i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // Only a leading "c" plus one digit is cut: "c12" becomes "2".
            if (line.length() > 1 && line.charAt(0) == 'c' && Character.isDigit(line.charAt(1))) {
                line = line.substring(2);
            }
            BitmapFont.defaultFont.drawString(g, line, x + 4, y + 2 + (i - first + 1) * row, 0);
        }
    }
}
