package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.AppConstants;
import app.GameMidlet;
import game.Game;
import game.MapScreen;

/** Đăng nhập on a saved account, against the stand-in server. */
public class LoginTest {
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew();
    }

    @After
    public void close() throws Exception {
        // onStatus is static: cleared so this test's latch cannot be counted down by the next
        // test.
        Connection.onStatus = null;
        standIn.closeAll();
    }

    @Test(timeout = 20000)
    public void loginSendsTheAccountAndKeepsTheAnswer() throws Exception {
        // One status report is expected, for the login.
        final CountDownLatch told = new CountDownLatch(1);
        Connection.onStatus = new Runnable() {
            public void run() {
                told.countDown();
            }
        };
        List list = (List) Phone.current();
        Phone.press("Thêm");
        Form form = (Form) Phone.awaitOther(list);
        ((TextField) form.get(0)).setString("an");
        ((TextField) form.get(1)).setString("pw1");
        Phone.press("Thêm");
        Phone.await(list);
        // Selects the first entry, which here is expected to be the account just added.
        list.setSelectedIndex(0, true);
        Phone.press("Đăng nhập");
        assertEquals("login an pw1 1.8.8", standIn.line());
        assertTrue(told.await(5, TimeUnit.SECONDS));
        assertTrue(Connection.loggedIn);
        assertEquals("an", Connection.playerName);
        assertSame(MapScreen.getInstance(), Game.currentScreen);
    }

    @Test(timeout = 20000)
    public void aDroppedConnectionGoesBackToTheLoginMenu() throws Exception {
        // Two status reports: one for the login, one for the dropped link.
        final CountDownLatch told = new CountDownLatch(2);
        Connection.onStatus = new Runnable() {
            public void run() {
                told.countDown();
            }
        };
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect("an", "pw1", "1.8.8");
        assertEquals("login an pw1 1.8.8", standIn.line());
        while (!Connection.loggedIn) {
            Thread.sleep(20);
        }
        standIn.stop();
        assertTrue(told.await(5, TimeUnit.SECONDS));
        assertFalse(Connection.loggedIn);
        assertSame(GameMidlet.loginScreen, Game.currentScreen);
        // The dropped link must leave a dialog of type AppConstants over the login screen.
        assertTrue(Game.dialog instanceof AppConstants);
    }
}
