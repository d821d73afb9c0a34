package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.PacketState;
import app.Settings;
import app.io.PacketStreams;
import app.io.SocketLink;
import app.io.Tasks;
import app.io3.Painter;
import app.io5.EffectManager;
import d.SnowScene;
import game.EffectPlayer;
import game.Game;
import game.GameMap;
import game.MapScreen;
import j.EffectImageCache;

/** Effects and weather on the game screen, fed by the stand-in server after a login. */
public class EffectsTest {
    private StandIn standIn;

    /** Keeps the x of every image region drawn. */
    static final class Recorder extends Graphics {
        final Vector xs = new Vector();

        public void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
            xs.addElement(new Integer(x));
        }

        public void setClip(int x, int y, int width, int height) {
        }

        public void setColor(int rgb) {
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
            xs.addElement(new Integer(x1));
        }
    }

    @Before
    public void open() throws Exception {
        standIn = new StandIn();
        System.setProperty("server", "127.0.0.1:" + standIn.port);
        app.GameMidlet.reload();
        Phone.startNew();
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect("an", "pw1", "1.8.8");
        assertEquals("login an pw1 1.8.8", standIn.line());
    }

    @After
    public void close() throws Exception {
        // the effects go first, so that none asks the next test's server for anything
        Tasks.cache.removeAllElements();
        Tasks.pool.removeAllElements();
        MapScreen.effects.children.removeAllElements();
        MapScreen.weather = null;
        // Stop the program, then its link, then the server, so nothing reconnects to a stopped
        // server.
        Phone.stop();
        SocketLink.getInstance().close();
        standIn.stop();
        // Cleared so that the next test asks the server again instead of finding images already
        // cached.
        EffectImageCache.cinitclone();
        EffectManager.cinitclone();
    }

    /** The next request for an image or skill data that the stand-in saw (the auto effect's are skipped). */
    private String nextCacheRequest() throws Exception {
        String line = standIn.anyLine();
        // The auto effect's requests may come at any time and are skipped.
        while (line.startsWith("effect 124")) {
            line = standIn.anyLine();
        }
        return line;
    }

    private static void await(boolean[] done, Runnable check) throws InterruptedException {
        // At most 250 × 20 ms = 5 s, running the check before each sleep.
        for (int i = 0; i < 250 && !done[0]; i++) {
            check.run();
            Thread.sleep(20);
        }
        assertTrue(done[0]);
    }

    private static void send(int type, byte[] payload) {
        Connection.getInstance().accept(new PacketStreams((byte) type, payload));
    }

    @Test(timeout = 20000)
    public void anAutoEffectIsAskedForOnceKeptInTheRecordStoreAndPlayed() throws Exception {
        // The auto effect's two requests come in this order right after the login.
        assertEquals("effect 124 1 1", standIn.anyLine());
        assertEquals("effect 124 0 1", standIn.anyLine());
        final boolean[] done = {false};
        await(done, new Runnable() {
            public void run() {
                done[0] = Settings.read("effauto 1") != null;
            }
        });
        // the frames advance: the second frame's part stands 1 px right of the first's
        final Recorder g = new Recorder();
        final Painter painter = new Painter(g);
        done[0] = false;
        await(done, new Runnable() {
            public void run() {
                ((Tasks) Tasks.cache.elementAt(0)).step(painter);
                // Both x 120 and x 121 appear: two frames were drawn.
                done[0] = g.xs.contains(new Integer(120)) && g.xs.contains(new Integer(121));
            }
        });
        // played once, it leaves the list; the endless one stays
        send(124, new byte[] {2, 0, 1, 0, 0, 0, 10, 0, 0, 0, 10, 1, 0, 0, 1});
        // Right after the send both effects are listed; the one played once leaves afterwards.
        assertEquals(2, Tasks.cache.size());
        done[0] = false;
        await(done, new Runnable() {
            public void run() {
                done[0] = Tasks.cache.size() == 1;
            }
        });
        // after a fresh start of the caches the image comes from the record store: only the data is asked for
        EffectManager.cinitclone();
        assertEquals("effect 124 1 1", standIn.anyLine());
        EffectImageCache.getEffect((short) 2);
        // Only the data is asked for; a request for the image would come first.
        assertEquals("effect 125 1 2", standIn.anyLine());
    }

    @Test(timeout = 20000)
    public void aSkillEffectPlaysFromItsDataFileAndOneShotEffectsEnd() throws Exception {
        final boolean[] done = {false};
        await(done, new Runnable() {
            public void run() {
                done[0] = MapScreen.effects.children.size() == 1
                        && ((EffectPlayer) MapScreen.effects.children.elementAt(0)).effects.size() == 2;
            }
        });
        EffectPlayer player = (EffectPlayer) MapScreen.effects.children.elementAt(0);
        assertEquals(1, player.sprites.length);
        assertEquals(0, player.frames[0]);
        assertEquals(1, player.frames[1]);
        // painted (behind and in front) from the jar's image: the server is not asked
        Recorder g = new Recorder();
        // Six paints 50 ms apart, about 300 ms, so the effect runs through several frames.
        for (int i = 0; i < 6; i++) {
            MapScreen.effects.draw(new Painter(g), 0, 0);
            MapScreen.effects.drawTop(new Painter(g), 0, 0);
            Thread.sleep(50);
        }
        assertFalse(g.xs.isEmpty());
        send(124, new byte[] {3, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0});
        done[0] = false;
        await(done, new Runnable() {
            public void run() {
                done[0] = MapScreen.effects.children.size() == 1;
            }
        });
        EffectImageCache.getEffect((short) 2);
        assertEquals("effect 125 1 2", nextCacheRequest());
    }

    @Test(timeout = 20000)
    public void theWeatherShowsOnItsMapOnly() throws Exception {
        final boolean[] done = {false};
        await(done, new Runnable() {
            public void run() {
                done[0] = MapScreen.weather instanceof SnowScene;
            }
        });
        assertEquals(1, GameMap.currentMapId);
        Recorder g = new Recorder();
        MapScreen.weather.step(new Painter(g));
        assertFalse(g.xs.isEmpty());
        send(124, new byte[] {4, 0, 5, 0, 0, 0});
        // Map 5 takes effect at once, on this thread.
        assertEquals(5, GameMap.currentMapId);
        // Leaving the weather's map drops the weather.
        assertNull(MapScreen.weather);
        send(124, new byte[] {4, 0, 1, 1, 0, 10});
        assertTrue(MapScreen.weather instanceof SnowScene);
    }

    @Test(timeout = 20000)
    public void imagesAndSkillDataAreAskedForOnceAndKept() throws Exception {
        // Each asked for twice, yet each gives a single request below.
        EffectImageCache.getEffect((short) 2);
        EffectImageCache.getEffect((short) 2);
        EffectImageCache.getEntry((short) 3);
        EffectImageCache.getEntry((short) 3);
        assertEquals("effect 125 1 2", nextCacheRequest());
        assertEquals("effect 125 2 3", nextCacheRequest());
        final boolean[] done = {false};
        await(done, new Runnable() {
            public void run() {
                done[0] = EffectImageCache.getEffect((short) 2).icon != null
                        && ((PacketState) EffectImageCache.autoEffects.get("3")).active;
            }
        });
        // data without a region does not load
        send(125, new byte[] {2, 0, 4, 0, 0, 0, 3, 0, 0, 0});
        // Not active, but an entry is kept all the same.
        assertFalse(((PacketState) EffectImageCache.autoEffects.get("4")).active);
        assertNotNull(EffectImageCache.getEntry((short) 4));
    }

    @Test(timeout = 20000)
    public void aChainRunsFromTheCasterToItsTargetsAndEnds() throws Exception {
        // the stand-in's chain after the login comes and goes first
        final boolean[] done = {false};
        await(done, new Runnable() {
            public void run() {
                done[0] = !Tasks.pool.isEmpty();
            }
        });
        done[0] = false;
        await(done, new Runnable() {
            public void run() {
                done[0] = Tasks.pool.isEmpty();
            }
        });
        // caster at (10, 10); targets at (40, 20) and (300, 20), the second too far away
        send(124, new byte[] {5, 0, 2, 0, -1, -1, -1, 0, 0, 0, 10, 0, 0, 0, 10,
                0, 0, 0, 40, 0, 0, 0, 20, 0, 0, 1, 44, 0, 0, 0, 20});
        // One chain from the send.
        assertEquals(1, Tasks.pool.size());
        Recorder g = new Recorder();
        ((Tasks) Tasks.pool.elementAt(0)).step(new Painter(g));
        // The near target is drawn, the far one is not.
        assertTrue(g.xs.contains(new Integer(40)));
        assertFalse(g.xs.contains(new Integer(300)));
        done[0] = false;
        await(done, new Runnable() {
            public void run() {
                done[0] = Tasks.pool.isEmpty();
            }
        });
    }
}
