/*
 * Logs in through StandIn, presses phone keys on the game screen and checks what StandIn reads and
 * what the chat tab holds. Each test first calls login(), which sends the login and waits for the
 * map screen; the chat checks come after it.
 */
package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.io.NetClient;
import app.io3.Catalog;
import app.io3.Painter;
import chat.ChatScreen;
import chat.TextBuffer;
import game.Game;
import game.MapScreen;

/** The chat bar on the game screen: typed text goes out, at most once a second, and comes back in its tab, shown above the bar. */
public class ChatTest {
    private static final int DOWN = -2, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        // Each test gets a new StandIn for the client and a new phone; close() shuts all of
        // StandIn down after each test.
        standIn = StandIn.forClient();
        Phone.startNew();
    }

    @After
    public void close() throws Exception {
        standIn.closeAll();
    }

    /**
     * Polls every 20 ms until a screen is up, connects as an/pw1, checks the login line StandIn
     * read, then polls until the map screen is current; the test timeout bounds both waits.
     */
    private MapScreen login() throws Exception {
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect("an", "pw1", "1.8.8");
        assertEquals("login an pw1 1.8.8", standIn.line());
        MapScreen map = MapScreen.getInstance();
        while (Game.currentScreen != map) {
            Thread.sleep(20);
        }
        return map;
    }

    @Test(timeout = 20000)
    public void keysTypedIntoTheOpenChatBarWalkNothing() throws Exception {
        login();
        // The current tab's text is the target that every expected chat line names.
        String tab = Catalog.getInstance().current().text;
        Phone.key('r');
        Phone.key('2');
        Phone.key('6');
        // DOWN and LEFT_SOFT come after the typed r26, so the next line StandIn reads must be the
        // chat line.
        Phone.key(DOWN);
        Phone.key(LEFT_SOFT);
        // the first line the server gets is the chat line: no walk up or right or down before it
        assertEquals("chat " + tab + " r26", standIn.line());
        Phone.key(RIGHT_SOFT);
    }

    @Test(timeout = 20000)
    public void theOpenViewFollowsATabPastItsFiftyLines() throws Exception {
        login();
        String tab = Catalog.getInstance().current().text;
        Phone.key('h');
        assertTrue(ChatScreen.isOpen);
        TextBuffer lines = Catalog.getInstance().findItem(tab);
        // each echo adds two lines ("c3@an", the text); the tab keeps its last 50
        for (int i = 0; i < 30; i++) {
            Connection.getInstance().chat(tab, "l" + i);
        }
        // Polls up to 250 times at 20 ms (5 s) for the last echo; 30 chats make 60 lines, so 50
        // kept lines and a selected index of 49 show the view follows the tail.
        for (int i = 0; i < 250 && !lines.lines.lastElement().equals("c0l29"); i++) {
            Thread.sleep(20);
        }
        assertEquals(50, lines.lines.size());
        assertEquals(lines.lines.size() - 1, ChatScreen.selectedLine);
        Phone.key(RIGHT_SOFT);
        assertFalse(ChatScreen.isOpen);
    }

    @Test(timeout = 20000)
    public void typedTextGoesOutAtMostOnceASecond() throws Exception {
        MapScreen map = login();
        NetClient chat = NetClient.getInstance();
        String tab = Catalog.getInstance().current().text;
        Phone.key('h');
        Phone.key('i');
        assertTrue(chat.connected);
        // Once the bar is open, the map's left button is the chat's heartbeat; closing the bar
        // later takes it off.
        assertSame(chat.heartbeat, map.leftButton);
        assertEquals("hi", chat.buffer.text);

        Phone.key(LEFT_SOFT);
        assertEquals("chat " + tab + " hi", standIn.line());
        assertEquals("", chat.buffer.text);
        TextBuffer lines = Catalog.getInstance().findItem(tab);
        // Waits up to 100 polls of 20 ms for the echo, which the tab holds as the sender line
        // c3@an followed by the text line.
        for (int i = 0; i < 100 && !lines.lines.contains("c0hi"); i++) {
            Thread.sleep(20);
        }
        assertEquals("c3@an", lines.lines.elementAt(lines.lines.size() - 2));
        assertEquals("c0hi", lines.lines.lastElement());
        // the chat view above the bar shows the tab's lines, the echo last
        WorldTest.Recorder g = new WorldTest.Recorder();
        map.paint(new Painter(g));
        // In the painted text, hi must come right after @an, the echo's name line.
        assertEquals("hi", g.drawn.elementAt(g.drawn.lastIndexOf("@an") + 1));

        Phone.key('x');
        // A send within the same second leaves x in the buffer and sends nothing; after the 1000
        // ms sleep the same key sends it.
        Phone.key(LEFT_SOFT);
        assertEquals("x", chat.buffer.text);
        Thread.sleep(1000);
        Phone.key(LEFT_SOFT);
        assertEquals("chat " + tab + " x", standIn.line());

        // RIGHT_SOFT closes the bar: the chat client disconnects and the left button stops being
        // the heartbeat.
        Phone.key(RIGHT_SOFT);
        assertFalse(chat.connected);
        assertFalse(ChatScreen.isOpen);
        assertFalse(map.leftButton == chat.heartbeat);
    }
}
