package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.MessageDispatcher;
import app.io.PacketStreams;
import app.io.SocketLink;
import app.io.Tasks;
import app.io5.EffectManager;
import app.io8.Layout;
import app.io11.Registry;
import d.Camera;
import j.EffectImageCache;
import app.io3.Painter;
import game.Char;
import game.Game;
import game.GameMap;
import game.MapScreen;

/** What stands on the map, painted on the game screen after a login to the stand-in server, and the target marker. */
public class WorldTest {
    private static final int DOWN = -2, RIGHT = -4, FIRE = -5;
    private StandIn standIn;

    /** Keeps each image drawn as "x,y" and each text drawn. */
    static final class Recorder extends Graphics {
        final Vector drawn = new Vector();

        public void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
            drawn.addElement(x + "," + y);
        }

        public void drawImage(Image image, int x, int y, int anchor) {
            drawn.addElement(x + "," + y);
        }

        public void drawString(String text, int x, int y, int anchor) {
            drawn.addElement(text);
        }

        public void setFont(Font font) {
        }

        public void setColor(int rgb) {
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public void fillRect(int x, int y, int width, int height) {
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
        }

        public void drawRect(int x, int y, int width, int height) {
        }

        public void drawArc(int x, int y, int width, int height, int start, int arc) {
        }

        public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        }
    }

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew();
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect("an", "pw", "1.8.8");
        assertEquals("login an pw 1.8.8", standIn.line());
        while (GameMap.npcs.size() < 1 || GameMap.chars.size() < 2
                || GameMap.items.size() < 1) {
            Thread.sleep(20);
        }
    }

    @After
    public void close() throws Exception {
        // no more messages, then the login's effects go (as in EffectsTest), so that none is left to
        // ask the next test's server for anything
        Camera.x = 0;
        SocketLink.getInstance().close();
        Thread.sleep(100);
        Tasks.cache.removeAllElements();
        Tasks.pool.removeAllElements();
        MapScreen.effects.children.removeAllElements();
        MapScreen.weather = null;
        GameMap.npcs.removeAllElements();
        Phone.stop();
        standIn.stop();
        EffectImageCache.cinitclone();
        EffectManager.cinitclone();
    }

    @Test(timeout = 20000)
    public void theMapsNpcCharactersAndMobsArePainted() throws Exception {
        MessageDispatcher npc = (MessageDispatcher) GameMap.npcs.elementAt(0);
        assertEquals("Npc 1", npc.unit.name);
        Recorder g = new Recorder();
        MapScreen.getInstance().paint(new Painter(g));
        // head, body and legs at the NPC's spot (the pose table shifts none); its label; the characters' names
        int parts = 0;
        for (int i = 0; i < g.drawn.size(); i++) {
            parts += g.drawn.elementAt(i).equals("60,100") ? 1 : 0;
        }
        assertEquals(3, parts);
        assertTrue(g.drawn.contains("Npc 1 [1]"));
        assertTrue(g.drawn.contains("a"));
        assertTrue(g.drawn.contains("b"));
        // the mobs (at 200 and 260) by their template's name, once the player walks there and the view follows
        while (Char.myChar().x < 176) {
            Phone.key(RIGHT);
        }
        Thread.sleep(100);
        g = new Recorder();
        MapScreen.getInstance().paint(new Painter(g));
        assertTrue(g.drawn.contains("Mob 1"));
        assertFalse(g.drawn.contains("Npc 1 [1]"));
    }

    @Test(timeout = 20000)
    public void twoNpcsOfOneTemplateKeepTheirOwnNameAndParts() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeByte(2);
        for (int i = 0; i < 2; i++) {
            data.writeByte(1);
            data.writeUTF("Npc " + i);
            data.write(new byte[] {(byte) (1 + i), 2, 3});
            data.writeShort(60 + 100 * i);
            data.writeShort(100);
        }
        Connection.getInstance().accept(new PacketStreams(Connection.MAP_NPCS, bytes.toByteArray()));
        MessageDispatcher first = (MessageDispatcher) GameMap.npcs.elementAt(0);
        assertEquals("Npc 0", first.unit.name);
        assertEquals(1, first.unit.firstLayer);
        assertEquals(2, ((MessageDispatcher) GameMap.npcs.elementAt(1)).unit.firstLayer);
    }

    @Test(timeout = 20000)
    public void theMapsIconObjectAndItemArePainted() throws Exception {
        Recorder g = new Recorder();
        MapScreen.getInstance().paint(new Painter(g));
        // the icon bottom-centred in its grid cell (2, 3); the item's image at its spot; the object's name
        assertTrue(g.drawn.contains("60,99"));
        assertTrue(g.drawn.contains("160,140"));
        assertTrue(g.drawn.contains("Box"));
        // the item's template is the one the server sent, from the item templates' registry
        Layout item = (Layout) GameMap.items.elementAt(0);
        assertSame(Registry.lookup((short) 1), item.frame);
        assertEquals("Item 1", item.frame.name);
    }

    @Test(timeout = 20000)
    public void theMarkerGoesToTheFocusedNpcAndThenTalksToIt() throws Exception {
        MessageDispatcher npc = (MessageDispatcher) GameMap.npcs.elementAt(0);
        MapScreen screen = MapScreen.getInstance();
        // the player walks down from 0,0 until the NPC at 60,100 is within reach, in focus
        while (screen.focusEntity != npc) {
            Phone.key(DOWN);
        }
        Phone.key(FIRE);
        assertEquals("open 1", standIn.next("open"));
        assertNull(screen.scrollRequest);
        assertFalse(screen.needsRefresh);
        // the marker stands on the NPC while selected: the selection mark and the raised label
        Recorder g = new Recorder();
        npc.paint(new Painter(g));
        assertTrue(g.drawn.contains("60,66"));
    }
}
