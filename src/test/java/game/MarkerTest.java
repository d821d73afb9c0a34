package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.Service;
import app.io.PacketStreams;
import app.io.SocketLink;
import app.io4.Sprite;
import app.io6.Codec;
import client.Range;
import d.Camera;
import net.Connection;

/** The target marker's easing to the focus the game screen gives and its arrival, and the camera's visibility test (canvas loop stopped). */
public class MarkerTest {
    private MapScreen screen;
    private Codec marker;
    private Char target;

    @Before
    public void open() throws Exception {
        Phone.startNew();
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        screen = MapScreen.getInstance();
        Phone.stop();
        marker = new Codec(screen, new Sprite());
        // the server puts the player at 40,60 and a mob at 100,100: within reach, the game screen's frame gives it the focus
        Connection.getInstance().accept(new PacketStreams(Service.CHANGE_MAP, new byte[] {1, 0, 0, 40, 0, 60}));
        Connection.getInstance().accept(new PacketStreams(Connection.MOBS,
                new byte[] {1, 0, 0, 0, 1, 0, 0, 100, 0, 100, 0, 0, 0, 100, 0, 0, 0, 100, 2}));
        screen.onShow();
        target = screen.focusEntity;
        assertSame(GameMap.mobs.elementAt(0), target);
    }

    @After
    public void close() {
        // the attack the marker's arrival queued goes nowhere
        SocketLink.getInstance().close();
        screen.scrollRequest = null;
        screen.needsRefresh = false;
        Camera.x = 0;
        Camera.y = 0;
        Range.current = null;
    }

    @Test
    public void theMarkerEasesAQuarterOfTheWayThenArrivesAndFiresThePendingAction() {
        marker.followTime = -1;
        screen.scrollRequest = target;
        screen.needsRefresh = true;
        marker.run();
        // to (100, 92): a quarter of the gap while it is 60 px or more
        assertEquals(25, marker.x);
        assertEquals(23, marker.y);
        for (int i = 0; i < 50 && screen.scrollRequest != null; i++) {
            marker.run();
        }
        assertNull(screen.scrollRequest);
        assertFalse(screen.needsRefresh);
        assertEquals(0, marker.x);
    }

    @Test
    public void theMarkerGivesUpWhenItsTimeIsOut() {
        marker.followTime = 2;
        screen.scrollRequest = target;
        screen.needsRefresh = true;
        marker.run();
        assertNotNull(screen.scrollRequest);
        marker.run();
        assertNull(screen.scrollRequest);
        assertFalse(screen.needsRefresh);
    }

    @Test
    public void aPointIsSeenInTheViewAnd30PxBelowIt() {
        Camera.x = 100;
        Camera.y = 50;
        assertTrue(new Range(100, 50).isInRange());
        assertFalse(new Range(99, 50).isInRange());
        assertTrue(new Range(100 + Game.screenWidth, 50).isInRange());
        assertFalse(new Range(101 + Game.screenWidth, 50).isInRange());
        assertTrue(new Range(100, 80 + Game.screenHeight).isInRange());
        assertFalse(new Range(100, 81 + Game.screenHeight).isInRange());
        Range.current = new Char();
        Range.current.state = 8;
        assertFalse(new Range(100, 50).isInRange());
    }
}
