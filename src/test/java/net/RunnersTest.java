package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.AutoManager;
import app.BaseTask;
import app.GameMidlet;
import app.MenuItem;
import app.Service;
import app.io.SocketLink;
import app.io3.ImageButtons;
import f.InventoryScreen;
import game.Char;
import game.Game;
import game.Item;
import game.GameMap;
import game.MapScreen;
import game.Mob;
import game.Texts;

/** The autos' threads, started from where the program starts them, against the stand-in server. */
public class RunnersTest {
    private static final int RIGHT = -4, FIRE = -5, LEFT_SOFT = -6;
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        standIn = new StandIn();
        System.setProperty("server", "127.0.0.1:" + standIn.port);
        GameMidlet.reload();
        Phone.startNew();
        GameMap.currentMapId = -1;
    }

    @After
    public void close() throws Exception {
        AutoManager.getInstance().stop();
        SocketLink.getInstance().close();
        Phone.stop();
        standIn.stop();
    }

    private void login(String user) throws Exception {
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect(user, "pw", "1.8.8");
        assertEquals("login " + user + " pw 1.8.8", standIn.line());
        while (GameMap.currentMapId != 1 || GameMap.mobs.size() < 2 || BaseTask.selectedSkill == null) {
            Thread.sleep(20);
        }
    }

    private static void pick(int index) throws Exception {
        while (ImageButtons.getInstance().selectedIndex < index) {
            Phone.key(RIGHT);
        }
        Phone.key(FIRE);
    }

    /** Picks the entry with this label of the open menu row. */
    private static void pick(String label) throws Exception {
        Field items = ImageButtons.class.getDeclaredField("items");
        items.setAccessible(true);
        Vector entries = (Vector) items.get(ImageButtons.getInstance());
        for (int i = 0; i < entries.size(); i++) {
            if (((MenuItem) entries.elementAt(i)).label.equals(label)) {
                pick(i);
                return;
            }
        }
    }

    /** Opens the game menu, its Auto entry, and picks the entry with this label. */
    private static void choose(String label) throws Exception {
        Phone.key(LEFT_SOFT);
        pick(Texts.autoLabel);
        pick(label);
    }

    /** The stand-in's next line that starts so. */
    private String next(String start) throws Exception {
        String line;
        do {
            line = standIn.line();
        } while (!line.startsWith(start));
        return line;
    }

    @Test(timeout = 30000)
    public void changeZoneHopsByTheZoneKeeperUntilAZoneHasALiveMob() throws Exception {
        login("zs");
        for (int i = 0; i < GameMap.mobs.size(); i++) {
            ((Mob) GameMap.mobs.elementAt(i)).hp = 0;
        }
        choose(Texts.zoneLabel);
        assertEquals("walk 20 100", standIn.line());
        assertEquals("map 1 1", next("map"));
        while (GameMap.currentZoneId == 0 || ((Mob) GameMap.mobs.elementAt(0)).hp == 0) {
            Thread.sleep(20);
        }
    }

    @Test(timeout = 30000)
    public void okazaHintsOffItsMapAndRequestsOnIt() throws Exception {
        login("ok");
        choose(Texts.okazaLabel);
        ((TextBox) Phone.awaitOther(GameMidlet.canvas)).setString("2");
        Phone.press(Texts.okLabelItem);
        assertEquals("chat \u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto", standIn.line());
        assertEquals("chat 0", standIn.line());
        Service.changeMap(72, 0, -1, -1);
        assertEquals("map 72 0", standIn.line());
        while (GameMap.currentMapId != 72) {
            Thread.sleep(20);
        }
        Phone.await(GameMidlet.canvas);
        choose(Texts.okazaLabel);
        ((TextBox) Phone.awaitOther(GameMidlet.canvas)).setString("2");
        Phone.press(Texts.okLabelItem);
        assertEquals("request 30 0 0", standIn.line());
    }

    @Test(timeout = 30000)
    public void itemWindowSendsTheChosenItemWithTheLastTwentyOfTheBagsItems454() throws Exception {
        login("bf");
        Item[] bag = new Item[23];
        for (int i = 0; i < 22; i++) {
            bag[i] = new Item(454, i);
        }
        Char.myChar().items = bag;
        Phone.key(LEFT_SOFT);
        pick(Texts.itemsLabel);
        while (!(Game.dialog instanceof InventoryScreen)) {
            Thread.sleep(20);
        }
        Phone.key(RIGHT);
        Phone.key(FIRE);
        assertEquals("items 2 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 -1 -1 -1 -1",
                standIn.line());
        assertNull(bag[2]);
        assertEquals(454, bag[1].id);
        assertEquals("update 1", standIn.line());
        while (Char.myChar().items == bag) {
            Thread.sleep(20);
        }
    }
}
