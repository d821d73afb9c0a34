package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.io.SocketLink;
import game.Game;

/** The keep-alive a login starts: its heartbeat and keep-alive, and its end with the link. */
public class KeepAliveTest {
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


    /** The threads running a keep-alive now. */
    private static Set keepAlives() {
        Set threads = new HashSet();
        // A thread counts once however many of its frames belong to game.PollingRunnable.
        for (Iterator i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            StackTraceElement[] stack = (StackTraceElement[]) entry.getValue();
            for (int j = 0; j < stack.length; j++) {
                if (stack[j].getClassName().equals("game.PollingRunnable")) {
                    threads.add(entry.getKey());
                }
            }
        }
        return threads;
    }

    @Test(timeout = 120000)
    public void heartbeatFiveSecondsAfterLoginThenKeepAliveEndsWithTheLink() throws Exception {
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        // the keep-alives of earlier logins end once their link is closed
        while (!keepAlives().isEmpty()) {
            Thread.sleep(100);
        }
        Connection.getInstance().connect("ka", "pw", "1.8.8");
        assertEquals("login ka pw 1.8.8", standIn.lineWithKeepAlives());
        // Timed from when the login line was read, so the heartbeat's 5 s wait is checked as at
        // least 4.5 s, leaving room for that read's delay.
        long start = System.currentTimeMillis();
        assertEquals("keepalive 1.8.8", standIn.lineWithKeepAlives());
        assertTrue(System.currentTimeMillis() - start >= 4500);
        // the character came with the login: the keep-alive goes out at once after the heartbeat
        assertEquals("keepalive", standIn.lineWithKeepAlives());
        Set mine = keepAlives();
        // The wait above let earlier logins' keep-alives end, so exactly one thread must be this
        // login's.
        assertEquals(1, mine.size());
        SocketLink.getInstance().disconnect();
        // the link is closed: the round ends after its last 5 s wait, and so does the keep-alive
        Thread.sleep(5500);
        // This is the thread object taken before the disconnect, so a keep-alive started later
        // cannot pass for it.
        assertFalse(((Thread) mine.iterator().next()).isAlive());
    }
}
