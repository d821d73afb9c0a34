package net;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Phone;

import app.MenuItem;
import app.io3.ImageButtons;
import game.Texts;

/** Test helper: picks entries of the game's open menu row with keys, as a user would. */
public final class GameMenu {
    private static final int RIGHT = -4, FIRE = -5, LEFT_SOFT = -6;

    /** Moves to the entry at index of the open menu row and runs it. */
    public static void pick(int index) throws Exception {
        // Moves only rightward from the current selection, so the selection must start at or
        // before index.
        while (ImageButtons.getInstance().selectedIndex < index) {
            Phone.key(RIGHT);
        }
        Phone.key(FIRE);
    }

    /** Picks the entry with this label of the open menu row, or else the first whose label starts so. */
    public static void pick(String label) throws Exception {
        Field items = ImageButtons.class.getDeclaredField("items");
        items.setAccessible(true);
        Vector entries = (Vector) items.get(ImageButtons.getInstance());
        // Two passes: exact == 1 compares whole labels, exact == 0 falls back to prefixes, so an
        // exact match wins over an earlier prefix match.
        for (int exact = 1; exact >= 0; exact--) {
            for (int i = 0; i < entries.size(); i++) {
                String entry = ((MenuItem) entries.elementAt(i)).label;
                if (exact == 1 ? entry.equals(label) : entry.startsWith(label)) {
                    pick(i);
                    return;
                }
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** Opens the game menu, its Auto entry, and picks the entry with this label. */
    public static void chooseAuto(String label) throws Exception {
        Phone.key(LEFT_SOFT);
        pick(Texts.autoLabel);
        pick(label);
    }
}
