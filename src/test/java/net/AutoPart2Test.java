package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Calendar;

import javax.microedition.lcdui.Phone;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.GameMidlet;
import app.AutoManager;
import app.Service;
import app.Settings;
import app.StringListStore;
import app.io.AutoNhan;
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

    @Test(timeout = 30000)
    public void autoDungChoPkGoesToTheDefaultSpotHoldsItAndGreets() throws Exception {
        standIn.login("pk");
        GameMenu.chooseAuto("Auto \u0111\u1ee9ng ch\u1edd pk");
        assertEquals("map 70 0", standIn.line());
        assertEquals("walk 1500 528", standIn.line());
        assertEquals("chat chao a. e dung day tu chieu", standIn.line());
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
        Service.changeMap(5, 3, -1, -1);
        assertEquals("map 5 3", standIn.next("map"));
        assertEquals("map 1 0", standIn.next("map"));
        assertEquals("attack 1 m0", standIn.next("attack"));
    }

    @Test(timeout = 30000)
    public void tuDanhAttacksNearbyAndWalksBackToItsSpot() throws Exception {
        standIn.login("td");
        GameMenu.chooseAuto("T\u1ef1 \u0111\u00e1nh");
        assertEquals("walk 200 100", standIn.line());
        assertEquals("skill 0", standIn.line());
        assertEquals("attack 1 m0", standIn.line());
        Service.changeMap(5, 0, -1, -1);
        assertEquals("map 5 0", standIn.next("map"));
        assertEquals("map 1 0", standIn.next("map"));
        while (GameMap.currentMapId != 1 || Char.myChar().x != 200) {
            Thread.sleep(20);
        }
    }

    @Test(timeout = 30000)
    public void tuDanhAlsoAimsAtThePkListNames() throws Exception {
        StringListStore.add("b");
        StringListStore.cinitclone();
        Char.pkList = true;
        try {
            standIn.login("td");
            GameMenu.chooseAuto("T\u1ef1 \u0111\u00e1nh");
            assertEquals("attack 2 m0 c2", standIn.next("attack"));
        } finally {
            Char.pkList = false;
            StringListStore.reset();
        }
    }

    @Test(timeout = 30000)
    public void loiWinChallengesTheListedNames() throws Exception {
        standIn.login("lw");
        GameMenu.chooseAuto("L\u00f4i win");
        ((TextBox) Phone.awaitOther(GameMidlet.canvas)).setString("1 0 x,b");
        Phone.press(Texts.okLabelItem);
        assertEquals("walk 100 100", standIn.line());
        assertEquals("command 11211 b", standIn.line());
    }

    @Test(timeout = 30000)
    public void danTreGoesToMap33AndFightsBesideTheEscorted() throws Exception {
        standIn.login("dt18");
        GameMenu.chooseAuto("D\u1eabn tr\u1ebb");
        assertEquals("map 33 0", standIn.line());
        assertEquals("request 17 0 0", standIn.next("request"));
        assertEquals("attack 1 m0", standIn.next("attack"));
    }

    @Test(timeout = 30000)
    public void danTreTakesNoHpPotionWhileTheLastOneHasTwoSecondsLeft() throws Exception {
        standIn.login("dt18");
        Char.hpHealPercent = 101;
        try {
            GameMenu.chooseAuto("D\u1eabn tr\u1ebb");
            standIn.next("request");
            standIn.next("potion 16");
            long first = System.currentTimeMillis();
            standIn.next("potion 16");
            assertTrue(System.currentTimeMillis() - first >= 1000);
        } finally {
            Char.hpHealPercent = 0;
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
        while (AutoManager.getInstance().current != null) {
            Thread.sleep(20);
        }
        // a map change (Dẫn trẻ's trip) leaves the hunter behind
        GameMenu.chooseAuto("D\u1eabn tr\u1ebb");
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
            while (MathUtil.getGmt7Calendar().get(Calendar.SECOND) > 45) {
                Thread.sleep(200);
            }
            Calendar now = MathUtil.getGmt7Calendar();
            String typed = "b 1 " + now.get(Calendar.HOUR_OF_DAY) + " " + now.get(Calendar.MINUTE);
            GameMenu.chooseAuto("Auto Nh\u1eadn");
            ((TextBox) Phone.awaitOther(GameMidlet.canvas)).setString(typed);
            Phone.press(Texts.okLabelItem);
            assertEquals("trade 0 2", standIn.line());
            assertEquals("trade 1 1 1", standIn.line());
            assertEquals("trade 2", standIn.line());
            assertEquals("b", new DataInputStream(new ByteArrayInputStream(Settings.read("V6Rec"))).readUTF());
        } finally {
            AutoNhan.targetName = null;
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
        while (AutoManager.getInstance().current != null) {
            Thread.sleep(20);
        }
        // a second run starts anew on the first cave map
        GameMenu.chooseAuto("Hang 9x Lvl 0");
        assertEquals("map 157 -2", standIn.next("map"));
    }
}
