package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.GameMidlet;
import app.io.SocketLink;
import game.Game;
import game.MapScreen;

/** Guest play and the saved-account button on the canvas login menu, against the stand-in. */
public class LoginMenuTest {
    private static final int UP = -1, FIRE = -5;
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
        Phone.press("Thoát");
        for (int i = 0; i < 200 && (Game.currentScreen == null || Game.currentScreen != GameMidlet.loginScreen); i++) {
            if (Game.currentScreen == GameMidlet.languageScreen) {
                Phone.key(FIRE);
            }
            Thread.sleep(20);
        }
        assertSame(GameMidlet.loginScreen, Game.currentScreen);
        for (int i = 0; i < 6 && (GameMidlet.loginScreen.centerButton == null
                || GameMidlet.loginScreen.centerButton.index != id); i++) {
            Phone.key(UP);
        }
        assertEquals(id, GameMidlet.loginScreen.centerButton.index);
        Phone.key(FIRE);
    }

    private static void awaitMapScreen() throws InterruptedException {
        for (int i = 0; i < 100 && Game.currentScreen != MapScreen.getInstance(); i++) {
            Thread.sleep(50);
        }
        assertSame(MapScreen.getInstance(), Game.currentScreen);
    }

    @Test(timeout = 20000)
    public void guestPlayLogsInAsMinusOne() throws Exception {
        chooseOnLoginMenu(1000);
        assertEquals("login -1 12345 1.8.8", standIn.line());
        awaitMapScreen();
        assertEquals("-1", Connection.playerName);
    }

    @Test(timeout = 30000)
    public void savedAccountButtonLogsInAsDangNhapDoes() throws Exception {
        List list = (List) Phone.current();
        Phone.press("Thêm");
        Form form = (Form) Phone.awaitOther(list);
        ((TextField) form.get(0)).setString("an");
        ((TextField) form.get(1)).setString("pw1");
        Phone.press("Thêm");
        Phone.await(list);
        list.setSelectedIndex(0, true);
        Phone.press("Đăng nhập");
        String viaList = standIn.line();
        assertEquals("login an pw1 1.8.8", viaList);
        awaitMapScreen();
        SocketLink.getInstance().close();
        Phone.stop();
        Phone.start();
        chooseOnLoginMenu(1003);
        assertEquals(viaList, standIn.line());
        awaitMapScreen();
        assertEquals("an", Connection.playerName);
    }
}
