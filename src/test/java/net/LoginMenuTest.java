package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.GameMidlet;
import app.MenuItem;
import app.io.PartSixRenderer;
import game.BitmapFont;
import game.Game;
import game.MapScreen;
import game.Screen;

/** Guest play, the server list, update and the saved-account button on the canvas login menu, against the stand-in. */
public class LoginMenuTest {
    private static final int UP = -1, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew();
    }

    @After
    public void close() throws Exception {
        standIn.closeAll();
    }

    /** "Thoát" on the account list, the language choice if it shows, then the entry with this id. */
    private static void chooseOnLoginMenu(int id) throws Exception {
        toLoginMenu();
        // Up to six UP presses until the centered button carries this id; the assertion below
        // fails the test if it never does.
        for (int i = 0; i < 6 && (GameMidlet.loginScreen.centerButton == null
                || GameMidlet.loginScreen.centerButton.index != id); i++) {
            Phone.key(UP);
        }
        assertEquals(id, GameMidlet.loginScreen.centerButton.index);
        Phone.key(FIRE);
    }

    private static void toLoginMenu() throws Exception {
        Phone.press("Thoát");
        // Up to 200 × 20 ms = 4 s for the login screen, accepting the language choice with FIRE if
        // it shows on the way.
        for (int i = 0; i < 200 && (Game.currentScreen == null || Game.currentScreen != GameMidlet.loginScreen); i++) {
            if (Game.currentScreen == GameMidlet.languageScreen) {
                Phone.key(FIRE);
            }
            Thread.sleep(20);
        }
        assertSame(GameMidlet.loginScreen, Game.currentScreen);
    }

    /** Puts the pointer down at x, y and lifts it some frames later, as a finger does. */
    private static void touch(int x, int y) throws InterruptedException {
        // A drag to the same point puts the pointer down without moving it, and the release then
        // lifts it.
        Phone.drag(x, y, x, y);
        Phone.release(x, y);
    }

    /** Touches the middle of this row of the login menu, as it lays out its panel for this screen. */
    private static void touchRow(int row) throws InterruptedException {
        // Panel height is 160 on 128-wide or at most 208-tall screens, else 175. At 240×320: top =
        // 160 - 87 = 73, row 0 at 73 + 60 = 133, row 2 at 203; screens at most 250 tall shift
        // everything up 10.
        int height = Game.screenWidth == 128 || Game.screenHeight <= 208 ? 160 : 175;
        touch(Game.centerX, Game.screenHeight / 2 - height / 2 - (Game.screenHeight <= 250 ? 10 : 0) + 60 + row * 35);
    }

    /** With servers A (the stand-in) and B (another), picks B by touch on the login menu. */
    private StandIn pickSecondServer() throws Exception {
        StandIn second = new StandIn();
        // Entries are name=host:port separated by commas; A is index 0, B index 1.
        System.setProperty("server", "A=127.0.0.1:" + standIn.port + ",B=127.0.0.1:" + second.port);
        GameMidlet.reload();
        toLoginMenu();
        // Row 2 opens the server choice; the next touch, 30 px right of center and a font height
        // plus 34 px above the bottom, selects B.
        touchRow(2);
        touch(Game.centerX + 30, Game.screenHeight - 34 - BitmapFont.defaultFont.height);
        return second;
    }

    /** Adds this account to the account list and logs in with it there ("Đăng nhập"). */
    private void logInFromTheList(String user, String password) throws Exception {
        List list = (List) Phone.current();
        Phone.press("Thêm");
        Form form = (Form) Phone.awaitOther(list);
        ((TextField) form.get(0)).setString(user);
        ((TextField) form.get(1)).setString(password);
        Phone.press("Thêm");
        Phone.await(list);
        // The added account is the list's last entry.
        list.setSelectedIndex(list.size() - 1, true);
        Phone.press("Đăng nhập");
        assertEquals("login " + user + " " + password + " 1.8.8", standIn.line());
        awaitMapScreen();
    }

    private static void awaitMapScreen() throws InterruptedException {
        // Up to 100 × 50 ms = 5 s for the map screen to show.
        for (int i = 0; i < 100 && Game.currentScreen != MapScreen.getInstance(); i++) {
            Thread.sleep(50);
        }
        assertSame(MapScreen.getInstance(), Game.currentScreen);
    }

    @Test(timeout = 20000)
    public void guestPlayLogsInAsMinusOne() throws Exception {
        chooseOnLoginMenu(1000);
        // A guest logs in with user -1 and password 12345.
        assertEquals("login -1 12345 1.8.8", standIn.line());
        awaitMapScreen();
        assertEquals("-1", Connection.playerName);
    }

    @Test(timeout = 30000)
    public void savedAccountButtonLogsInAsDangNhapDoes() throws Exception {
        logInFromTheList("an", "pw1");
        // The account stays saved across the restart, so the login menu offers it again.
        StandIn.closeLink();
        Phone.stop();
        Phone.start();
        // the fifth row, under the saved account's, answers a touch too
        toLoginMenu();
        touchRow(4);
        assertTrue(Game.dialog != null);
        // A tap in the middle of the bottom bar closes the dialog before row 0 is touched.
        Phone.tap(Game.centerX, Game.screenHeight - Screen.barHeight / 2);
        touchRow(0);
        assertEquals("login an pw1 1.8.8", standIn.line());
        awaitMapScreen();
        assertEquals("an", Connection.playerName);
    }

    @Test(timeout = 30000)
    public void theServerPickedByTouchIsNamedAndLoggedInto() throws Exception {
        StandIn second = pickSecondServer();
        assertEquals("B", GameMidlet.serverNames[Game.prefs.serverKey]);
        touchRow(0);
        assertEquals("login -1 12345 1.8.8", second.line());
        second.stop();
    }

    @Test(timeout = 30000)
    public void updateKeepsTheChosenServer() throws Exception {
        StandIn second = pickSecondServer();
        touchRow(3);
        Phone.tap(Game.centerX, Game.screenHeight - Screen.barHeight / 2);
        assertEquals(null, Game.dialog);
        touchRow(0);
        assertEquals("login -1 12345 1.8.8", second.line());
        second.stop();
    }

    @Test(timeout = 30000)
    public void savedAccountRowLogsInTheAccountTheListLoggedInLast() throws Exception {
        // the size the select screen (a single one for all tests) is laid out for in its own tests
        Phone.stop();
        Phone.startNew(480, 320);
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        logInFromTheList("binh", "pw2");
        int characters = 0;
        // Counts the entries ahead of the one with index 4, which is the position GameMenu.pick
        // moves to.
        while (((MenuItem) MapScreen.menuEntries.elementAt(characters)).index != 4) {
            characters++;
        }
        Phone.key(LEFT_SOFT);
        GameMenu.pick(characters);
        for (int i = 0; i < 100 && Game.currentScreen != PartSixRenderer.getInstance(); i++) {
            Thread.sleep(20);
        }
        // RIGHT_SOFT on this screen goes back to the login menu, where row 0 is the saved-account
        // row.
        Phone.key(RIGHT_SOFT);
        assertSame(GameMidlet.loginScreen, Game.currentScreen);
        touchRow(0);
        assertEquals("login binh pw2 1.8.8", standIn.line());
    }
}
