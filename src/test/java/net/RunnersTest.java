package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.AutoManager;
import app.GameMidlet;
import app.Service;
import f.InventoryScreen;
import game.Char;
import game.Game;
import game.Item;
import game.GameMap;
import game.Mob;
import game.Texts;

/** The autos' threads, started from where the program starts them, against the stand-in server. */
public class RunnersTest {
    private static final int RIGHT = -4, FIRE = -5, LEFT_SOFT = -6;
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew();
        // -1 so no map from an earlier test counts as loaded; login waits for map 1.
        GameMap.currentMapId = -1;
    }

    @After
    public void close() throws Exception {
        AutoManager.getInstance().stop();
        standIn.closeAll();
    }

    @Test(timeout = 30000)
    public void changeZoneHopsByTheZoneKeeperUntilAZoneHasALiveMob() throws Exception {
        standIn.login("zs");
        // Every mob the login brought is dead, so the auto has to leave this zone.
        for (int i = 0; i < GameMap.mobs.size(); i++) {
            ((Mob) GameMap.mobs.elementAt(i)).hp = 0;
        }
        GameMenu.chooseAuto(Texts.zoneLabel);
        assertEquals("walk 20 100", standIn.line());
        // next skips any lines between the walk and the zone request.
        assertEquals("map 1 1", standIn.next("map"));
        // Zone 0 is the one the login placed the character in.
        while (GameMap.currentZoneId == 0) {
            Thread.sleep(20);
        }
        assertTrue(((Mob) GameMap.mobs.elementAt(0)).hp > 0);
        // the hops end there: the next line is the test's own
        Service.chat("z");
        assertEquals("chat z", standIn.line());
    }

    @Test(timeout = 30000)
    public void okazaHintsOffItsMapAndRequestsOnIt() throws Exception {
        standIn.login("ok");
        GameMenu.chooseAuto(Texts.okazaLabel);
        ((TextBox) Phone.awaitOther(GameMidlet.canvas)).setString("2");
        Phone.press(Texts.okLabelItem);
        // Off map 72 the auto only chats a hint, then chat 0.
        assertEquals("chat \u0110\u1ee9ng \u1edf Okaza \u0111\u1ec3 auto", standIn.line());
        assertEquals("chat 0", standIn.line());
        Service.changeMap(72, 0, -1, -1);
        assertEquals("map 72 0", standIn.line());
        while (GameMap.currentMapId != 72) {
            Thread.sleep(20);
        }
        // The menu is used again only once the canvas is back on screen.
        Phone.await(GameMidlet.canvas);
        GameMenu.chooseAuto(Texts.okazaLabel);
        ((TextBox) Phone.awaitOther(GameMidlet.canvas)).setString("2");
        Phone.press(Texts.okLabelItem);
        // On map 72 the same choice sends a request instead of chatting.
        assertEquals("request 30 0 0", standIn.line());
    }

    @Test(timeout = 30000)
    public void itemWindowSendsTheChosenItemWithTheLastTwentyOfTheBagsItems454() throws Exception {
        standIn.login("bf");
        // the stand-in's character carries item 1, two empty slots and twenty items 454
        Object[] bag = Char.myChar().items;
        Phone.key(LEFT_SOFT);
        GameMenu.pick(Texts.itemsLabel);
        while (!(Game.dialog instanceof InventoryScreen)) {
            Thread.sleep(20);
        }
        Phone.key(RIGHT);
        Phone.key(FIRE);
        // The twenty 454s, then -1 for each of the four remaining places.
        assertEquals("items 2 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 454 -1 -1 -1 -1",
                standIn.line());
        // Slot 3, the first of the 454s, is cleared in the old array while item 1 stays in slot 0.
        assertNull(bag[3]);
        assertEquals(1, ((Item) bag[0]).id);
        assertEquals("update 1", standIn.line());
        // The update 1 answer replaces the character's item array.
        while (Char.myChar().items == bag) {
            Thread.sleep(20);
        }
    }
}
