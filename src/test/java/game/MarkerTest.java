package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.io4.Sprite;
import app.io6.Codec;
import client.Range;
import d.Camera;

/** The target marker's easing and arrival, and the camera's visibility test, on the game screen (canvas loop stopped). */
public class MarkerTest {
    private MapScreen screen;
    private Codec marker;
    private final Char target = new Char();

    @Before
    public void open() throws Exception {
        Phone.startNew();
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        screen = MapScreen.getInstance();
        Phone.stop();
        marker = new Codec(screen, new Sprite());
        screen.focusEntity = target;
        screen.focusItem = null;
    }

    @After
    public void close() {
        screen.focusEntity = null;
        screen.scrollRequest = null;
        screen.needsRefresh = false;
        Camera.x = 0;
        Camera.y = 0;
        Range.current = null;
    }

    @Test
    public void theMarkerEasesAQuarterOfTheWayThenArrivesAndFiresThePendingAction() {
        target.x = 100;
        target.y = 100;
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
        target.x = 1000;
        target.y = 1000;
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
