package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import client.Range;
import d.Camera;
import net.StandIn;

/** The target marker the centre key sends to the focus, and the camera's visibility test, logged in against the stand-in server. */
public class MarkerTest {
    private static final int FIRE = -5;
    private StandIn standIn;
    private MapScreen screen;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew(480, 320);
        Phone.press("Thoát");
        standIn.login("mk");
        screen = MapScreen.getInstance();
        // down and right (keypad 9) until mob 0, at 200,100, is within reach and in focus
        do {
            // The key code is the character '9', not a negative soft-key code.
            Phone.key('9');
        } while (!(screen.focusEntity instanceof Mob));
    }

    @After
    public void close() throws Exception {
        standIn.closeAll();
    }

    @Test(timeout = 20000)
    public void theCentreKeySendsTheMarkerEasingToTheMobAndItsArrivalAttacksIt() throws Exception {
        Char me = Char.myChar();
        int start = me.x;
        int target = screen.focusEntity.x;
        Phone.keyNow(FIRE);
        // the frames ease the marker: it stands between the player and the mob before it arrives
        boolean between = false;
        // This polls up to 1000 times at about 1 ms each. The marker has to be strictly between
        // the player and the mob at least once.
        for (int i = 0; i < 1000 && !between; i++) {
            between = screen.marker.x > start && screen.marker.x < target;
            Thread.sleep(1);
        }
        assertTrue(between);
        // The attack goes out after the marker arrives and leaves no scroll request or refresh
        // pending.
        assertEquals("attack 1 m0", standIn.next("attack"));
        assertNull(screen.scrollRequest);
        assertFalse(screen.needsRefresh);
        // the player turned to the mob on its right
        assertEquals(1, me.direction);
    }

    @Test(timeout = 20000)
    public void aPointIsSeenInTheViewThatFollowsThePlayerAnd30PxBelowIt() throws Exception {
        int x = Camera.x;
        int y = Camera.y;
        // The camera centres on the player but never goes below x 0.
        assertEquals(Math.max(0, Char.myChar().x - Game.screenWidth / 2), x);
        // Both edges are inclusive: x runs to x + screenWidth, and y reaches 30 px past the bottom
        // of the screen.
        assertTrue(new Range(x, y).isInRange());
        assertFalse(new Range(x - 1, y).isInRange());
        assertTrue(new Range(x + Game.screenWidth, y).isInRange());
        assertFalse(new Range(x + 1 + Game.screenWidth, y).isInRange());
        assertTrue(new Range(x, y + 30 + Game.screenHeight).isInRange());
        assertFalse(new Range(x, y + 31 + Game.screenHeight).isInRange());
    }
}
