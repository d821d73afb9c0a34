package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.AutoConfig;
import app.GameMidlet;
import app.AutoManager;
import app.Service;
import app.Settings;
import app.StringListStore;
import app.io.AutoNhan;
import app.io5.WorkerThread;
import game.ArenaAuto;
import game.Char;
import game.GameMap;
import game.MapScreen;
import game.Texts;
import i.MathUtil;

/** The autos of part 2, chosen from the game menu while logged in to the stand-in server. */
public class AutoPart2Test {
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew();
        // These are statics and outlive a test in this JVM. Resetting them keeps a wait place from
        // an earlier test from steering this one's auto.
        GameMap.currentMapId = -1;
        MapScreen.waitMapId = -1;
        MapScreen.waitZoneId = 0;
        MapScreen.waitX = -1;
        MapScreen.waitY = -1;
    }

    @After
    public void close() throws Exception {
        AutoManager.getInstance().stop();
        standIn.closeAll();
    }

    /** Chooses the auto from the game menu and types this line into its text box. */
    private static void chooseAuto(String label, String typed) throws Exception {
        // awaitOther waits up to 2 s for the text box to replace the canvas.
        GameMenu.chooseAuto(label);
        ((TextBox) Phone.awaitOther(GameMidlet.canvas)).setString(typed);
        Phone.press(Texts.okLabelItem);
    }

    @Test(timeout = 30000)
    public void autoDungChoPkGoesToTheDefaultSpotHoldsItAndGreets() throws Exception {
        standIn.login("pk");
        GameMenu.chooseAuto("Auto \u0111\u1ee9ng ch\u1edd pk");
        // line() takes the lines in order, so this pins the exact order: map, walk, then the
        // greeting.
        assertEquals("map 70 0", standIn.line());
        assertEquals("walk 1500 528", standIn.line());
        assertEquals("chat chao a. e dung day tu chieu", standIn.line());
        // After 2 s the next line is this chat, so while holding its spot the auto sent nothing in
        // between.
        Thread.sleep(2000);
        Service.chat("mark");
        assertEquals("chat mark", standIn.line());
        assertEquals(70, MapScreen.waitMapId);
    }

    @Test(timeout = 30000)
    public void tanSatAttacksTheChosenMobAndGoesBackToItsMapAndZone() throws Exception {
        standIn.login("ts");
        GameMenu.chooseAuto("T\u00e0n s\u00e1t");
        GameMenu.pick(0);
        assertEquals("T\u00e0n s\u00e1t Mob 1", AutoManager.getInstance().current.toString());
        assertEquals("attack 1 m0", standIn.next("attack"));
        // A map change by hand takes the character away; the auto brings it back to map 1, zone 0
        // and attacks again.
        Service.changeMap(5, 3, -1, -1);
        assertEquals("map 5 3", standIn.next("map"));
        assertEquals("map 1 0", standIn.next("map"));
        assertEquals("attack 1 m0", standIn.next("attack"));
    }

    @Test(timeout = 30000)
    public void tuDanhAttacksNearbyAndWalksBackToItsSpot() throws Exception {
        standIn.login("td");
        // an empty PK list: the nearest mob
        chooseAuto("T\u1ef1 \u0111\u00e1nh", "");
        assertEquals("walk 200 100", standIn.line());
        assertEquals("skill 0", standIn.line());
        assertEquals("attack 1 m0", standIn.line());
        Service.changeMap(5, 0, -1, -1);
        assertEquals("map 5 0", standIn.next("map"));
        assertEquals("map 1 0", standIn.next("map"));
        // No bound of its own; the 30 s test timeout ends it.
        while (GameMap.currentMapId != 1 || Char.myChar().x != 200) {
            Thread.sleep(20);
        }
    }

    @Test(timeout = 30000)
    public void tuDanhAlsoAimsAtThePkListNames() throws Exception {
        standIn.login("td");
        chooseAuto("T\u1ef1 \u0111\u00e1nh", "x, b");
        assertEquals("attack 2 m0 c2", standIn.next("attack"));
        // the list is kept ("V6PKS") and stands in the box the next time
        StringListStore.cinitclone();
        GameMenu.chooseAuto("T\u1ef1 \u0111\u00e1nh");
        // The list comes back without the space typed after the comma: "x, b" is kept as "x,b".
        assertEquals("x,b", ((TextBox) Phone.awaitOther(GameMidlet.canvas)).getString());
        // Back closes the box without starting anything; the empty list after it then turns pkList
        // off.
        Phone.press(Texts.backLabelItem);
        chooseAuto("T\u1ef1 \u0111\u00e1nh", "");
        assertFalse(Char.pkList);
    }

    @Test(timeout = 30000)
    public void loiWinChallengesTheListedNames() throws Exception {
        standIn.login("lw");
        chooseAuto("L\u00f4i win", "1 0 x,b");
        assertEquals("walk 100 100", standIn.line());
        assertEquals("command 11211 b", standIn.line());
    }

    @Test(timeout = 30000)
    public void loiWinChosenAgainRunsOnce() throws Exception {
        standIn.login("lw");
        chooseAuto("L\u00f4i win", "110 0 b");
        // chosen again with the names left out: they stay, and the auto runs on
        chooseAuto("L\u00f4i win", "110 0");
        // The box closed and no other screen took its place.
        assertSame(GameMidlet.canvas, Phone.await(GameMidlet.canvas));
        assertEquals("110 0 b", ArenaAuto.values());
        // a letter where the map goes: the values stay, and the auto runs on
        chooseAuto("L\u00f4i win", "x 0");
        assertSame(GameMidlet.canvas, Phone.await(GameMidlet.canvas));
        assertEquals("110 0 b", ArenaAuto.values());
        // on map 110 at the first character: 11212, then three seconds' wait before the next
        standIn.next("command 11212");
        long first = System.currentTimeMillis();
        standIn.next("command 11212");
        // At least 3000 ms between two 11212 commands.
        assertTrue(System.currentTimeMillis() - first >= 3000);
    }

    @Test(timeout = 30000)
    public void danTreGoesToMap33AndFightsBesideTheEscorted() throws Exception {
        standIn.login("dt18");
        // a letter where a percent goes changes nothing and starts nothing
        chooseAuto("D\u1eabn tr\u1ebb", "x 0");
        // The rejected line left the values at their starting "0 0".
        assertEquals("0 0", WorkerThread.values());
        assertEquals(null, AutoManager.getInstance().current);
        chooseAuto("D\u1eabn tr\u1ebb", "0 0");
        assertEquals("map 33 0", standIn.line());
        assertEquals("request 17 0 0", standIn.next("request"));
        assertEquals("attack 1 m0", standIn.next("attack"));
    }

    @Test(timeout = 30000)
    public void danTreTakesNoHpPotionWhileTheLastOneHasTwoSecondsLeft() throws Exception {
        standIn.login("dt18");
        try {
            chooseAuto("D\u1eabn tr\u1ebb", "101 0");
            standIn.next("request");
            standIn.next("potion 16");
            long first = System.currentTimeMillis();
            standIn.next("potion 16");
            // At least 1000 ms between the two potion requests.
            assertTrue(System.currentTimeMillis() - first >= 1000);
        } finally {
            // Reset in finally, so that the values and effects never carry into the next test.
            WorkerThread.setValues("0 0");
            Char.myChar().effects.removeAllElements();
        }
    }

    @Test(timeout = 30000)
    public void biCuuSatStopsTheAutosWhileHuntedElseGoesToTheSavedPlace() throws Exception {
        standIn.login("cs");
        // Auto đứng chờ pk saves its place (map 70, zone 0); its line on the map draws a hunter
        GameMenu.chooseAuto("Auto \u0111\u1ee9ng ch\u1edd pk");
        standIn.next("chat chao");
        GameMenu.chooseAuto("B\u1ecb C\u1eebu S\u00e1t !");
        // No bound of its own; the 30 s test timeout ends it.
        while (AutoManager.getInstance().current != null) {
            Thread.sleep(20);
        }
        // a map change (Dẫn trẻ's trip) leaves the hunter behind
        chooseAuto("D\u1eabn tr\u1ebb", "0 0");
        assertEquals("map 33 0", standIn.next("map"));
        GameMenu.chooseAuto("B\u1ecb C\u1eebu S\u00e1t !");
        assertEquals("map 70 0", standIn.next("map"));
    }

    @Test(timeout = 60000)
    public void autoNhanTradesTheListedItemsWithTheNamedPlayerAtTheSavedTime() throws Exception {
        try {
            standIn.login("an");
            Char.moveTo(150, 100);
            assertEquals("walk 150 100", standIn.line());
            while (Char.myChar().x != 150) {
                Thread.sleep(20);
            }
            // Waits while the second is past 45, so at least 15 s of the typed minute remain when
            // the auto checks the time.
            while (MathUtil.getGmt7Calendar().get(Calendar.SECOND) > 45) {
                Thread.sleep(200);
            }
            Calendar now = MathUtil.getGmt7Calendar();
            // Name b, then 1, then the current hour and minute from getGmt7Calendar. At 14:05 this
            // is "b 1 14 5".
            String typed = "b 1 " + now.get(Calendar.HOUR_OF_DAY) + " " + now.get(Calendar.MINUTE);
            chooseAuto("Auto Nh\u1eadn", typed);
            assertEquals("trade 0 2", standIn.line());
            assertEquals("trade 1 1 1", standIn.line());
            assertEquals("trade 2", standIn.line());
            // The V6Rec record starts with the target name, written as UTF.
            assertEquals("b", new DataInputStream(new ByteArrayInputStream(Settings.read("V6Rec"))).readUTF());
        } finally {
            // Cleared and saved in finally, so that the stored record never reaches the next test.
            AutoNhan.targetName = null;
            AutoConfig.itemIds = null;
            AutoNhan.save();
        }
    }

    @Test(timeout = 30000)
    public void autoNhanKeepsWhatAShortLineLeavesOut() throws Exception {
        try {
            standIn.login("an");
            // on a fresh home the ids are unset: the box shows them empty, and confirming it keeps them so
            chooseAuto("Auto Nh\u1eadn", "b");
            GameMenu.chooseAuto("Auto Nh\u1eadn");
            TextBox box = (TextBox) Phone.awaitOther(GameMidlet.canvas);
            // Two spaces: the ids field is empty between the name and the zeros.
            assertEquals("b  0 0 0 0", box.getString());
            Phone.press(Texts.okLabelItem);
            assertEquals("b  0 0 0 0", AutoNhan.values());
            chooseAuto("Auto Nh\u1eadn", "c 1 25 0");
            chooseAuto("Auto Nh\u1eadn", "b");
            assertSame(GameMidlet.canvas, Phone.await(GameMidlet.canvas));
            assertTrue(AutoManager.getInstance().current instanceof AutoNhan);
            // The short line "b" changes only the name; "c 1 25 0" then "b" gives "b 1 25 0 0 0".
            assertEquals("b 1 25 0 0 0", AutoNhan.values());
        } finally {
            AutoNhan.targetName = null;
            AutoConfig.itemIds = null;
            AutoNhan.save();
        }
    }

    @Test(timeout = 30000)
    public void hang9xHuntsItsCaveMapsInTurnAndRunsAgain() throws Exception {
        standIn.login("hg");
        GameMenu.chooseAuto("Hang 9x Lvl 0");
        assertEquals("map 157 -2", standIn.line());
        assertEquals("attack 1 m0 m1", standIn.next("attack"));
        assertEquals("map 158 -2", standIn.next("map"));
        assertEquals("attack 1 m0 m1", standIn.next("attack"));
        assertEquals("map 159 -2", standIn.next("map"));
        // The run ends on its own after the last cave map.
        while (AutoManager.getInstance().current != null) {
            Thread.sleep(20);
        }
        // a second run starts anew on the first cave map
        GameMenu.chooseAuto("Hang 9x Lvl 0");
        assertEquals("map 157 -2", standIn.next("map"));
    }
}
