package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.io3.ImageButtons;
import game.Game;
import game.MapScreen;
import game.SelectEntryTask;
import net.Connection;
import net.StandIn;

/** The two-pane list panel, opened from the game menu against the stand-in server. */
public class ListPanelTest {
    private static final int LEFT = -3, RIGHT = -4, LEFT_SOFT = -6;
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew(480, 320);
        Phone.press("Thoát");
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect("an", "pw1", "1.8.8");
        for (int i = 0; i < 250 && Game.currentScreen != MapScreen.getInstance(); i++) {
            Thread.sleep(20);
        }
        assertEquals("login an pw1 1.8.8", standIn.line());
        int index = 0;
        // This finds the menu place of the entry whose id is 5. If no entry has that id, the
        // search runs past the end of the vector.
        while (((MenuItem) MapScreen.menuEntries.elementAt(index)).index != 5) {
            index++;
        }
        // Focus is cleared on the image buttons so the soft key and RIGHT presses below act on the
        // game menu.
        ImageButtons.getInstance().focused = false;
        Phone.key(LEFT_SOFT);
        // This presses RIGHT one time more than the place index.
        for (int i = 0; i <= index; i++) {
            Phone.key(RIGHT);
        }
        Phone.key(-5);
        // visible may still be set from an earlier test's panel: the panel is the screen as well
        for (int i = 0; i < 100 && !(StateTracker.visible && Game.currentScreen == StateTracker.getInstance()); i++) {
            Thread.sleep(20);
        }
        assertSame(StateTracker.getInstance(), Game.currentScreen);
    }

    @After
    public void close() throws Exception {
        standIn.closeAll();
    }

    @Test(timeout = 20000)
    public void keysCycleATapSelectsTheListScrollsAndSelectPlaysTheEntry() throws Exception {
        assertEquals(12, StateTracker.entries.size());
        assertEquals(0, StateTracker.selectedIndex);
        // With 12 entries, LEFT from 0 wraps round to 11, the last one.
        Phone.key(LEFT);
        assertEquals(11, StateTracker.selectedIndex);
        assertEquals("an 12", StateTracker.getSelected().cachedInfo[0]);
        // Two presses of RIGHT from 11 wrap to 0 and then to 1.
        Phone.key(RIGHT);
        Phone.key(RIGHT);
        assertEquals(1, StateTracker.selectedIndex);
        // The row maths below reads scrollY, so the eased visualScrollY must catch up with it
        // first.
        for (int i = 0; i < 100 && StateTracker.listPane.visualScrollY != StateTracker.listPane.scrollY; i++) {
            Thread.sleep(20);
        }

        int row = StateTracker.listPane.itemSize;
        int x = StateTracker.panelX + 10;
        // This is the list's top on screen, with the scroll taken off. Adding 2 * row + 3 lands
        // just inside the third row.
        int top = StateTracker.panelY + 4 - StateTracker.listPane.scrollY;
        // A drag that starts and ends on the same point, then a release there, counts as a tap.
        Phone.drag(x, top + 2 * row + 3, x, top + 2 * row + 3);
        Phone.release(x, top + 2 * row + 3);
        assertEquals(2, StateTracker.selectedIndex);

        int y = StateTracker.panelY + 150;
        // This drags 30 px up and releases 60 px up, so the list has to scroll down.
        Phone.drag(x, y, x, y - 30);
        Phone.release(x, y - 60);
        assertTrue(StateTracker.listPane.scrollY > 0);

        StateTracker.selectedIndex = 3;
        Phone.key(LEFT_SOFT);
        // The entry index is sent as is, while the map number counts from 1 (3 gives Map 4).
        assertEquals("entry 3 Map 4", standIn.line());
        assertFalse(Game.busy);
    }

    @Test(timeout = 20000)
    public void theListOperationClampsItsIndex() throws Exception {
        // Out-of-range indexes clamp to the ends: 99 becomes 11 and -5 becomes 0.
        new SelectEntryTask(99).run();
        assertEquals("entry 11 Map 12", standIn.line());
        new SelectEntryTask(-5).run();
        assertEquals("entry 0 Map 1", standIn.line());
        assertFalse(Game.busy);
    }
}
