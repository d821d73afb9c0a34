package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.io3.Painter;
import net.Connection;
import net.StandIn;

/** The player's skill slot on the game screen, with the skill the stand-in sends (500 ms cool-down). */
public class SkillSlotTest {
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew(480, 320);
        Phone.press("Thoát");
        // The game screen comes up on the emulator's own thread after the soft key, so poll until
        // it exists.
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect("an", "pw1", "1.8.8");
        // At most 250 × 20 ms = 5 s. It waits for the map screen and for a first skill as well,
        // since the test reads skills.elementAt(0).
        for (int i = 0; i < 250 && (Game.currentScreen != MapScreen.getInstance() || Char.myChar().skills.isEmpty()); i++) {
            Thread.sleep(20);
        }
        // Fails here, rather than hanging, if the login did not reach the map screen within the 5
        // s.
        assertSame(MapScreen.getInstance(), Game.currentScreen);
    }

    @After
    public void close() throws Exception {
        standIn.closeAll();
    }

    /** The colour the game screen paints at this point of the skill slot (dx, dy from its middle). */
    private static int shade(int dx, int dy) {
        // Image in device pixels: the logical screen size times Painter.unitScale.
        Image image = Image.createImage(Game.screenWidth * Painter.unitScale, Game.screenHeight * Painter.unitScale);
        MapScreen.getInstance().paint(new Painter(image.getGraphics()));
        // The slot's middle is 12 units left of the right edge and 14 above the bar. dx and dy are
        // added before scaling, so they are logical units: with unitScale 2, dy 7 is 14 device
        // pixels.
        int x = (Game.screenWidth - 12 + dx) * Painter.unitScale;
        int y = (Game.screenHeight - Screen.barHeight - 14 + dy) * Painter.unitScale;
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so the result compares with 0x333333.
        return rgb[0] & 0xffffff;
    }

    @Test(timeout = 20000)
    public void theShadeShrinksFromTheTopAsTheCoolDownRunsOut() throws Exception {
        FrameTimer skill = (FrameTimer) Char.myChar().skills.elementAt(0);
        assertEquals(500, skill.cooldown);
        // Half of the 500 ms has passed, so the shade covers only the lower half: dark at dy 7
        // below the middle, not at dy -8 above it.
        skill.startTime = System.currentTimeMillis() - 250;
        assertTrue(skill.isActive());
        assertEquals(0x333333, shade(0, 7));
        assertFalse(0x333333 == shade(0, -8));
        // Set by hand to check that a paint after the cool-down clears it.
        skill.blinking = true;
        // 600 ms is past the 500 ms cool-down, so the skill is ready and the slot is unshaded.
        skill.startTime = System.currentTimeMillis() - 600;
        assertFalse(skill.isActive());
        assertFalse(0x333333 == shade(0, 7));
        assertFalse(skill.blinking);
    }
}
