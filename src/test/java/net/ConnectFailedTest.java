package net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

import app.GameMidlet;
import app.io.SocketLink;

public class ConnectFailedTest {
    @After
    public void close() {
        // Static hook and link, reset so that later tests are not called back or left connected.
        Connection.onStatus = null;
        SocketLink.getInstance().close();
    }

    @Test(timeout = 10000)
    public void nothingListeningTakesTheConnectFailedPath() throws Exception {
        final CountDownLatch told = new CountDownLatch(1);
        Connection.onStatus = new Runnable() {
            public void run() {
                told.countDown();
            }
        };
        // freePort gives a port with nothing listening, so the connect has to fail.
        GameMidlet.serverAddress = "127.0.0.1:" + StandIn.freePort();
        Connection.getInstance().connect("an", "pw1", "1.8.8");
        // The status hook must run within 5 s, and the link must be down afterwards.
        assertTrue(told.await(5, TimeUnit.SECONDS));
        assertFalse(Connection.loggedIn);
        assertFalse(SocketLink.getInstance().running);
    }
}
