package app;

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

import d.GameCanvas;
import game.Game;

public class StartTest {

    @Before
    public void open() throws Exception {
        Phone.startNew();
    }

    @After
    public void close() throws Exception {
        Phone.stop();
    }

    /**
     * The list is checked before the cast, so a wrong screen fails as an assertion, not a
     * ClassCastException.
     */
    private static List list() {
        assertTrue(Phone.current() instanceof List);
        return (List) Phone.current();
    }

    private static void add(String name, String password) throws Exception {
        List list = list();
        Phone.press("Thêm");
        // The first "Thêm" is the list's command. The form's confirm command carries the same
        // label.
        Form form = (Form) Phone.awaitOther(list);
        assertEquals("Thêm tài khoản", form.getTitle());
        ((TextField) form.get(0)).setString(name);
        ((TextField) form.get(1)).setString(password);
        Phone.press("Thêm");
        // This returns only after the form has given way to the list again.
        Phone.await(list);
    }

    @Test
    public void opensOnTheAccountList() {
        assertEquals("Danh Sách", list().getTitle());
        assertEquals(0, list().size());
    }

    @Test
    public void addsAccountsOnlyWithBothFields() throws Exception {
        List list = list();
        add("an", "pw1");
        add("binh", "pw2");
        assertSame(list, Phone.current());
        assertEquals(2, list.size());
        // Rows are shown numbered from 1, so index 1 reads "2 - binh".
        assertEquals("2 - binh", list.getString(1));

        // With only the name filled in, the add press leaves the form open and adds nothing.
        Phone.press("Thêm");
        Form form = (Form) Phone.awaitOther(list);
        ((TextField) form.get(0)).setString("cuong");
        Phone.press("Thêm");
        assertSame(form, Phone.current());
        Phone.press("Hủy");
        assertSame(list, Phone.await(list));
        // After a cancel, the form is kept with its name field emptied.
        assertEquals("", ((TextField) form.get(0)).getString());
        assertEquals(2, list.size());
    }

    @Test
    public void deletedAndAddedAccountsLastAcrossARestart() throws Exception {
        add("an", "pw1");
        // The colon in the password checks that it is stored and read back whole.
        add("binh", "pw:2");
        list().setSelectedIndex(0, true);
        Phone.press("Xóa");
        assertEquals(1, list().size());
        Phone.stop();
        // Here start is used, not startNew as in the setup, so the stored accounts come back.
        // After the deletion, the numbering restarts at 1.
        Phone.start();
        assertEquals(1, list().size());
        assertEquals("1 - binh", list().getString(0));
        // the whole password comes back, its colon too
        list().setSelectedIndex(0, true);
        Phone.press("Đăng nhập");
        Phone.await(GameCanvas.getInstance());
        assertEquals("pw:2", Settings.get("pass"));
    }

    @Test
    public void exitShowsTheRunningCanvas() throws Exception {
        Phone.press("Thoát");
        assertSame(GameCanvas.getInstance(), Phone.await(GameCanvas.getInstance()));
        long frames = Game.frames;
        Thread.sleep(300);
        // The frame counter has to move within 300 ms, which shows the game loop runs behind the
        // canvas.
        assertTrue(Game.frames > frames);
    }

    @Test
    public void loginStoresTheAccountAndShowsTheCanvas() throws Exception {
        add("an", "pw1");
        list().setSelectedIndex(0, true);
        Phone.press("Đăng nhập");
        assertSame(GameCanvas.getInstance(), Phone.await(GameCanvas.getInstance()));
        assertEquals("an", Settings.get("acc"));
        assertEquals("pw1", Settings.get("pass"));
    }
}
