package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.GameMidlet;
import app.MenuItem;
import app.io3.Catalog;
import app.io3.ImageButtons;
import f.InventoryScreen;
import messaging.MessageRouter;
import net.Connection;
import net.StandIn;

/** The game screen's controls, logged in against the stand-in server. */
public class ControlsTest {
    private static final int DOWN = -2, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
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
        assertSame(MapScreen.getInstance(), Game.currentScreen);
        assertEquals("login an pw1 1.8.8", standIn.line());
    }

    @After
    public void close() throws Exception {
        // The player's NPC focus is cleared so the next test does not start with it set.
        Char.myChar().npcFocus = null;
        standIn.closeAll();
    }

    @Test(timeout = 20000)
    public void theJoystickAndTheKeysWalkThePlayer() throws Exception {
        assertTrue(Game.touchScreen);
        assertEquals(480, Game.screenWidth);
        int y = Game.screenHeight - 60;
        // held level to the right, the player walks step by step: each spot goes to the server, which answers with it
        Phone.drag(60, y, 80, y);
        // The knob follows the finger to x 80. Steps are 16 px, so the first two spots are 16 and
        // 32.
        assertEquals(80, MapScreen.getInstance().joystick.knobX);
        assertEquals("walk 16 0", standIn.line());
        assertEquals("walk 32 0", standIn.line());
        Phone.release(80, y);
        // On release the knob goes back to x 50.
        assertEquals(50, MapScreen.getInstance().joystick.knobX);
        // a key press is a step: after the stick's last steps right, one down
        Phone.key(DOWN);
        String walk = standIn.next("walk");
        // The steps to the right still queued end in " 0" and are skipped until the down step
        // shows up.
        while (walk.endsWith(" 0")) {
            walk = standIn.next("walk");
        }
        assertTrue(walk.endsWith(" 16"));
        // held just past the rim, the knob stays on the rim's right
        Phone.drag(60, y, 89, y);
        // A drag to 89 stops the knob at 88, the rim's right edge.
        assertEquals(88, MapScreen.getInstance().joystick.knobX);
        Phone.release(89, y);
    }

    @Test(timeout = 20000)
    public void chatTextBoxReturnsTheTextOrCancels() throws Exception {
        // The line count taken here lets the cancel case check that nothing was added.
        int lines = Catalog.getInstance().current().lines.size();
        openChat();
        Phone.press(Texts.backLabelItem);
        assertSame(GameMidlet.canvas, Phone.await(GameMidlet.canvas));
        assertEquals(lines, Catalog.getInstance().current().lines.size());
        openChat();
        ((TextBox) Phone.current()).setString("xin chao");
        Phone.press(Texts.okLabelItem);
        assertSame(GameMidlet.canvas, Phone.await(GameMidlet.canvas));
        // Sent chat is polled for because it shows up as a catalog line with the prefix c0.
        for (int i = 0; i < 100 && !Catalog.getInstance().current().lines.contains("c0xin chao"); i++) {
            Thread.sleep(20);
        }
        assertTrue(Catalog.getInstance().current().lines.contains("c0xin chao"));
    }

    @Test(timeout = 20000)
    public void itemWindowSelectsTheTappedItemAndStepsByKeys() throws Exception {
        openItems();
        assertEquals(0, InventoryScreen.selectedIndex);
        // A tap at 201,108 falls on the third item, index 2.
        Phone.drag(201, 108, 201, 108);
        Phone.release(201, 108);
        assertEquals(2, InventoryScreen.selectedIndex);
        Phone.key(RIGHT);
        assertEquals(3, InventoryScreen.selectedIndex);
    }

    @Test(timeout = 20000)
    public void itemListScrollsWithTheDragAndFlings() throws Exception {
        openItems();
        // This drags 50 px left and releases where the drag ended, so the list scrolls by exactly
        // 50 with no fling left.
        Phone.drag(300, 108, 250, 108);
        Phone.release(250, 108);
        Thread.sleep(300);
        assertEquals(50, InventoryScreen.itemScroller.scrollX);
        assertEquals(0, InventoryScreen.itemScroller.velocity);
        Phone.drag(330, 108, 300, 108);
        // The release lies 100 px past the last drag point, which leaves a velocity. The list then
        // comes to rest at 104 and the selection is unchanged.
        Phone.release(200, 108);
        assertTrue(InventoryScreen.itemScroller.velocity > 0);
        Thread.sleep(1000);
        assertEquals(0, InventoryScreen.itemScroller.velocity);
        assertEquals(104, InventoryScreen.itemScroller.scrollX);
        assertEquals(0, InventoryScreen.selectedIndex);
    }

    @Test(timeout = 20000)
    public void talkingToAnNpcOpensItsOptionListToPickCancelAndClose() throws Exception {
        talkToNpc();
        // DOWN moves from option 1 to 2 before FIRE. A tap on the centre label without it sends
        // option 1.
        Phone.key(DOWN);
        Phone.key(FIRE);
        assertEquals("option 1 1 2", standIn.line());
        Phone.key(LEFT_SOFT);
        // The left soft key sends -1 in place of an option. The right soft key closes the dialog
        // without sending anything.
        assertEquals("option 2 1 -1", standIn.line());
        Phone.key(RIGHT_SOFT);
        assertEquals(null, Game.dialog);
    }

    @Test(timeout = 20000)
    public void softKeysAnswerTapsOnTheirDrawnLabels() throws Exception {
        // This is the vertical middle of the soft-key bar at the screen's bottom.
        int bar = Game.screenHeight - Screen.barHeight / 2;
        // A tap at the top left clears the image-button focus. With no dialog open, a tap on the
        // left label sets it again.
        Phone.tap(2, 2);
        assertFalse(ImageButtons.getInstance().focused);
        talkToNpc();
        Phone.tap(Game.centerX, bar);
        assertEquals("option 1 1 1", standIn.line());
        Phone.tap(10, bar);
        assertEquals("option 2 1 -1", standIn.line());
        Phone.tap(Game.screenWidth - 10, bar);
        assertEquals(null, Game.dialog);
        Phone.tap(10, bar);
        assertTrue(ImageButtons.getInstance().focused);
        Phone.key(RIGHT_SOFT);
        openItems();
        Phone.tap(Game.screenWidth - 10, bar);
        assertEquals(null, Game.dialog);
    }

    @Test(timeout = 20000)
    public void aTouchOnAGameMenuRowRunsIt() throws Exception {
        Phone.key(LEFT_SOFT);
        int count = MapScreen.menuEntries.size();
        // Menu rows are 60 px wide and centred. On a 480 px screen with 5 entries, place 3 is at
        // 90 + 180 + 30 = 300.
        int x = (Game.screenWidth - count * 60) / 2 + entry(3) * 60 + 30;
        int y = Game.screenHeight - 34 - BitmapFont.defaultFont.height;
        Phone.drag(x, y, x, y);
        Phone.release(x, y);
        for (int i = 0; i < 100 && !(Game.dialog instanceof InventoryScreen); i++) {
            Thread.sleep(20);
        }
        assertTrue(Game.dialog instanceof InventoryScreen);
    }

    /** The player walks down until NPC 1 is in focus and talks to it through the marker: its option list opens. */
    private void talkToNpc() throws Exception {
        while (GameMap.npcs.isEmpty()) {
            Thread.sleep(20);
        }
        // This keeps stepping down until NPC 0 is in focus. Only the test timeout bounds the loop.
        while (MapScreen.getInstance().focusEntity != GameMap.npcs.elementAt(0)) {
            Phone.key(DOWN);
        }
        Phone.key(FIRE);
        assertEquals("open 1", standIn.next("open"));
        while (!(Game.dialog instanceof MessageRouter)) {
            Thread.sleep(20);
        }
    }

    private static void openChat() throws Exception {
        openMenuEntry(2);
        assertTrue(Phone.awaitOther(GameMidlet.canvas) instanceof TextBox);
    }

    /** Opens the item window from the game menu; the stand-in sends twelve items. */
    private static void openItems() throws Exception {
        openMenuEntry(3);
        for (int i = 0; i < 100 && !(Game.dialog instanceof InventoryScreen); i++) {
            Thread.sleep(20);
        }
        assertTrue(Game.dialog instanceof InventoryScreen);
        assertEquals(12, ((InventoryScreen) Game.dialog).items.size());
        Thread.sleep(100);
    }

    /** Opens the game menu entry of the game screen with this id (2 chat, 3 items). */
    private static void openMenuEntry(int id) throws Exception {
        int index = entry(id);
        ImageButtons.getInstance().focused = false;
        Phone.key(LEFT_SOFT);
        // This presses RIGHT one time more than the place index after the soft key opens the menu.
        for (int i = 0; i <= index; i++) {
            Phone.key(RIGHT);
        }
        Phone.key(FIRE);
    }

    /** The place of the game menu entry with this id. */
    private static int entry(int id) {
        int index = 0;
        while (((MenuItem) MapScreen.menuEntries.elementAt(index)).index != id) {
            index++;
        }
        return index;
    }
}
