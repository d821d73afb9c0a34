package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.GameMidlet;
import app.MenuItem;
import app.io3.ImageButtons;
import app.io3.Painter;
import game.Game;
import game.MapScreen;
import game.Skin;
import net.Connection;
import net.StandIn;

/** The three-slot select screen, opened from the game menu against the stand-in server. */
public class SelectScreenTest {
    private static final int LEFT = -3, RIGHT = -4, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private StandIn standIn;
    private PartSixRenderer screen;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew(480, 320);
        Phone.press("Thoát");
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect("an", "pw1", "1.8.8");
        awaitScreen(MapScreen.getInstance());
        assertEquals("login an pw1 1.8.8", standIn.line());
        int index = 0;
        // Menu entry id 4 opens the select screen.
        while (((MenuItem) MapScreen.menuEntries.elementAt(index)).index != 4) {
            index++;
        }
        ImageButtons.getInstance().focused = false;
        Phone.key(LEFT_SOFT);
        for (int i = 0; i <= index; i++) {
            Phone.key(RIGHT);
        }
        Phone.key(-5);
        // This waits up to 100 × 20 ms = 2 s for the screen to appear.
        for (int i = 0; i < 100 && !(Game.currentScreen instanceof PartSixRenderer); i++) {
            Thread.sleep(20);
        }
        screen = (PartSixRenderer) Game.currentScreen;
    }

    @After
    public void close() throws Exception {
        standIn.closeAll();
    }

    private static void awaitScreen(Object screen) throws InterruptedException {
        // This waits up to 250 × 20 ms = 5 s. The assert then fails if the screen never came.
        for (int i = 0; i < 250 && Game.currentScreen != screen; i++) {
            Thread.sleep(20);
        }
        assertSame(screen, Game.currentScreen);
    }

    /** The colour the select screen paints near the top left of a slot. */
    private int colour(int slot) {
        // The screen paints in units and the painter scales each unit by unitScale, so the image
        // is sized and sampled in scaled pixels.
        Image image = Image.createImage(Game.screenWidth * Painter.unitScale, Game.screenHeight * Painter.unitScale);
        screen.paint(new Painter(image.getGraphics()));
        int[] rgb = new int[1];
        // Slot n starts at slotX + n * (slotWidth + slotGap). For slot 2 that is slotX + 2 * (w +
        // g), plus 3 px inside, then scaled.
        image.getRGB(rgb, 0, 1, (screen.slotX + (screen.slotWidth + screen.slotGap) * slot + 3) * Painter.unitScale,
                (screen.slotY + 3) * Painter.unitScale, 1, 1);
        // This masks off the alpha byte so only the RGB value is compared.
        return rgb[0] & 0xffffff;
    }

    @Test(timeout = 20000)
    public void keysCycleTheSlotsAndTheChosenCharacterIsPlayed() throws Exception {
        assertEquals("an2", screen.slotNames[1]);
        assertEquals(null, screen.slotNames[2]);
        screen.selectedSlot = 0;
        // With three slots, LEFT from 0 wraps to 2 and RIGHT from 2 wraps to 0.
        Phone.key(LEFT);
        assertEquals(2, screen.selectedSlot);
        Phone.key(RIGHT);
        Phone.key(RIGHT);
        assertEquals(1, screen.selectedSlot);
        Phone.key(LEFT_SOFT);
        assertEquals("slot an2", standIn.line());
        awaitScreen(MapScreen.getInstance());
        assertEquals("an2", Connection.playerName);
    }

    @Test(timeout = 20000)
    public void aTapPicksTheSlotUnderItAndAnEmptySlotPlaysNothing() throws Exception {
        int x = screen.slotX + (screen.slotWidth + screen.slotGap) * 2 + 5;
        int y = screen.slotY + 5;
        Phone.drag(x, y, x, y);
        Phone.release(x, y);
        assertEquals(2, screen.selectedSlot);
        // The selected slot is drawn in the accent colour, and unselected ones in the panel
        // colour.
        assertEquals(Skin.accentColor, colour(2));
        assertEquals(Skin.panelColor, colour(0));
        // A soft key on an empty slot sends nothing, so after 300 ms the select screen is still
        // showing.
        Phone.key(LEFT_SOFT);
        Thread.sleep(300);
        assertSame(screen, Game.currentScreen);
        // A tap outside every slot clears the selection to -1.
        Phone.drag(5, 5, 5, 5);
        Phone.release(5, 5);
        assertEquals(-1, screen.selectedSlot);
    }

    @Test(timeout = 20000)
    public void aTapOnACharacterPlaysItWhenTheCountdownRunsOut() throws Exception {
        int x = screen.slotX + 5;
        int y = screen.slotY + 5;
        // A tap on a filled slot plays it once the countdown ends, with no soft key needed.
        Phone.drag(x, y, x, y);
        Phone.release(x, y);
        assertEquals("slot an", standIn.line());
        awaitScreen(MapScreen.getInstance());
        assertEquals(0, screen.playCountdown);
    }

    @Test(timeout = 20000)
    public void backLogsOutToTheLoginMenu() throws Exception {
        Phone.key(RIGHT_SOFT);
        awaitScreen(GameMidlet.loginScreen);
        assertFalse(Connection.loggedIn);
        assertTrue(Game.dialog == null);
    }
}
