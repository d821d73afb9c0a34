package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.GameMidlet;
import app.Settings;
import app.io3.ImageButtons;

/** The canvas screens: splash, language choice and the login menu with its server list. */
public class ScreensTest {
    private static final int UP = -1, DOWN = -2, RIGHT = -4, FIRE = -5;

    @Before
    public void open() throws Exception {
        // The server table is name=host:port pairs separated by commas. Hai is index 1.
        System.setProperty("server", "Một=127.0.0.1:1,Hai=127.0.0.1:2");
        // The table is reloaded so the midlet picks up the property set just above.
        GameMidlet.reload();
        Phone.startNew();
    }

    @After
    public void close() throws Exception {
        Phone.stop();
    }

    private static Screen awaitScreen(Screen screen) throws InterruptedException {
        for (int i = 0; i < 100 && Game.currentScreen != screen; i++) {
            Thread.sleep(20);
        }
        return Game.currentScreen;
    }

    private static void awaitSplash() throws InterruptedException {
        for (int i = 0; i < 100 && Game.currentScreen == null; i++) {
            Thread.sleep(20);
        }
    }

    /** The middle of a row of the start screens' panel, as they lay it out for this screen. */
    private static int rowY(int row) {
        // The panel is 160 high on 128-wide or ≤208-high screens, else 175. At 480×320, top = 160
        // - 87 = 73, so row 1's middle is 73 + 45 + 35 + 10 = 163.
        int height = Game.screenWidth == 128 || Game.screenHeight <= 208 ? 160 : 175;
        int top = Game.screenHeight / 2 - height / 2 - (Game.screenHeight <= 250 ? 10 : 0);
        return top + 45 + row * 35 + 10;
    }

    /** Chooses the second language on the first run's language screen. */
    private static void chooseEnglish() throws Exception {
        awaitSplash();
        assertSame(GameMidlet.languageScreen, Game.currentScreen);
        // Row 1 is the second language, stored below as indLanguage 1.
        Phone.tap(Game.centerX, rowY(1));
        assertSame(GameMidlet.loginScreen, awaitScreen(GameMidlet.loginScreen));
    }

    @Test
    public void splashPassesOnToTheLanguageScreenOnlyOnTheFirstRun() throws Exception {
        assertEquals(null, Game.currentScreen);
        chooseEnglish();
        assertEquals(1, Settings.getInt("indLanguage"));
        assertEquals(1, Texts.language);
        assertEquals("Play now", Texts.playLabel);
        Phone.stop();
        // After a restart with a language stored, the splash goes straight to the login menu.
        Phone.start();
        awaitSplash();
        assertSame(GameMidlet.loginScreen, Game.currentScreen);
        assertEquals(1, Texts.language);
    }

    @Test
    public void loginMenuMovesByKeysAndPointer() throws Exception {
        chooseEnglish();
        Screen menu = GameMidlet.loginScreen;
        Phone.key(DOWN);
        int first = menu.centerButton.index;
        Phone.key(DOWN);
        assertEquals(first + 1, menu.centerButton.index);
        Phone.key(UP);
        assertEquals(first, menu.centerButton.index);
        // Menu button ids run from 1000 to 1004, and UP from 1000 wraps to 1004.
        while (menu.centerButton.index != 1000) {
            Phone.key(UP);
        }
        Phone.key(UP);
        assertEquals(1004, menu.centerButton.index);
        assertFalse(ImageButtons.getInstance().focused);
        // A tap on row 2 selects button 1002 and also focuses the server list.
        Phone.tap(Game.centerX, rowY(2));
        assertEquals(1002, menu.centerButton.index);
        assertTrue(ImageButtons.getInstance().focused);
    }

    @Test
    public void serverListListsTheTableAndKeepsTheChoice() throws Exception {
        chooseEnglish();
        for (int i = 0; i < 4 && GameMidlet.loginScreen.centerButton == null
                || GameMidlet.loginScreen.centerButton.index != 1002; i++) {
            Phone.key(DOWN);
        }
        assertEquals(1002, GameMidlet.loginScreen.centerButton.index);
        Phone.key(FIRE);
        ImageButtons list = ImageButtons.getInstance();
        assertTrue(list.focused);
        Phone.key(RIGHT);
        // A single RIGHT may still leave entry 0 selected, so a second press reaches Hai.
        if (list.selectedIndex == 0) {
            Phone.key(RIGHT);
        }
        assertEquals("Hai", list.activeEntry.label);
        Phone.key(FIRE);
        assertFalse(list.focused);
        assertEquals(1, Settings.getInt("indServer"));
        assertEquals("127.0.0.1:2", GameMidlet.serverAddress);
        Phone.stop();
        // The address is cleared so after the restart it can only come from the stored indServer.
        GameMidlet.serverAddress = null;
        Phone.start();
        awaitSplash();
        assertEquals("127.0.0.1:2", GameMidlet.serverAddress);
        assertEquals(1, Game.prefs.serverKey);
    }
}
