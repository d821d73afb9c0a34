package net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Phone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.AutoManager;
import app.BaseTask;
import game.Char;
import game.Game;
import game.GameMap;
import game.Texts;

/** The autos, chosen from the game menu while logged in to the stand-in server. */
public class AutoTest {
    private StandIn standIn;

    @Before
    public void open() throws Exception {
        standIn = StandIn.forClient();
        Phone.startNew();
        Char.myChar().level = 0;
        GameMap.currentMapId = -1;
    }

    @After
    public void close() throws Exception {
        AutoManager.getInstance().stop();
        standIn.closeAll();
    }

    /** Logs in as user; the stand-in gives the level the name ends with. */
    private void login(String user, int level) throws Exception {
        // Connecting before the game screen exists would come too early for the program.
        while (Game.currentScreen == null) {
            Thread.sleep(20);
        }
        Connection.getInstance().connect(user, "pw", "1.8.8");
        assertEquals("login " + user + " pw 1.8.8", standIn.next("login "));
        // No bound of its own; the 30 s test timeout ends it.
        while (Char.myChar().level != level || GameMap.currentMapId != 1) {
            Thread.sleep(20);
        }
    }

    private static BaseTask current() {
        return AutoManager.getInstance().current;
    }

    private static void awaitStage(int stage) throws InterruptedException {
        while (Char.myChar().stage != stage) {
            Thread.sleep(20);
        }
    }

    @Test(timeout = 30000)
    public void autoNhiemVu10TalksToTheNpcTravelsAndAdvancesTheStage() throws Exception {
        login("an", 1);
        GameMenu.chooseAuto("Auto Nhiệm Vụ 10");
        assertEquals("Auto Nhiệm Vụ 10", current().toString());
        // line() takes the lines in order, so this is the exact sequence the auto sends.
        assertEquals("menu 5 0 0", standIn.line());
        assertEquals("menu 5 0 0", standIn.line());
        assertEquals("map 22 -2", standIn.line());
        assertEquals("menu 5 0 0", standIn.line());
        awaitStage(1);
        assertEquals(22, GameMap.currentMapId);
        assertEquals(2, Char.myChar().level);
    }

    @Test(timeout = 30000)
    public void autoNhiemVu10GoesOnFromMap2AtStage6() throws Exception {
        login("an7", 7);
        GameMenu.chooseAuto("Auto Nhiệm Vụ 10");
        assertEquals("map 26 -1", standIn.line());
        assertEquals("move -1 -1 1", standIn.line());
        assertEquals("map 2 -2", standIn.line());
        assertEquals("map 22 -2", standIn.line());
    }

    @Test(timeout = 30000)
    public void autoNhiemVu10StopsWithXongAtStage9() throws Exception {
        login("an10", 10);
        GameMenu.chooseAuto("Auto Nhiệm Vụ 10");
        // The auto ends by itself at this stage; the 30 s test timeout bounds the wait.
        while (current() != null) {
            Thread.sleep(20);
        }
        assertTrue(Game.dialog != null);
        assertFalse(BaseTask.isActive());
    }

    @Test(timeout = 30000)
    public void autoNhiemVu20RunsOnlyFromLevel20() throws Exception {
        login("an", 1);
        GameMenu.chooseAuto("Auto Nhiệm Vụ 20");
        // Below level 20 nothing starts.
        assertNull(current());
    }

    @Test(timeout = 30000)
    public void autoNhiemVu20TravelsToTheQuestMapAndWalks() throws Exception {
        login("an20", 20);
        GameMenu.chooseAuto("Auto Nhiệm Vụ 20");
        assertEquals("map 22 -1", standIn.line());
        assertEquals("move -1 -1 1", standIn.line());
        while (Char.myChar().task.index != 1) {
            Thread.sleep(20);
        }
        assertEquals(22, GameMap.currentMapId);
    }

    @Test(timeout = 30000)
    public void aSecondChoiceStopsTheFirst() throws Exception {
        login("an20", 20);
        GameMenu.chooseAuto("Auto Nhiệm Vụ 20");
        BaseTask first = current();
        assertEquals("map 22 -1", standIn.line());
        GameMenu.chooseAuto("Auto Nhiệm Vụ 20S");
        assertEquals("Auto Nhiệm Vụ 20S", current().toString());
        // The second choice makes a new task object in place of the first, and the autos stay
        // active.
        assertTrue(first != current());
        assertTrue(BaseTask.isActive());
    }

    @Test(timeout = 30000)
    public void switchingOffStopsTheAuto() throws Exception {
        login("an", 1);
        GameMenu.chooseAuto("Auto Nhiệm Vụ 10");
        assertEquals("menu 5 0 0", standIn.line());
        GameMenu.chooseAuto(Texts.autoOffLabel);
        assertNull(current());
        assertFalse(BaseTask.isActive());
        // 300 ms for work already under way to settle. Over the next 1200 ms task.index must not
        // change.
        Thread.sleep(300);
        int step = Char.myChar().task.index;
        Thread.sleep(1200);
        assertEquals(step, Char.myChar().task.index);
    }

    @Test(timeout = 30000)
    public void traNvStartsOnlyAfterALevelUp() throws Exception {
        login("an", 1);
        GameMenu.chooseAuto("Trả NV");
        // Before a level-up this choice starts nothing; awaitStage(1) below comes with the
        // level-up.
        assertNull(current());
        GameMenu.chooseAuto("Auto Nhiệm Vụ 10");
        awaitStage(1);
        GameMenu.chooseAuto("Trả NV");
        assertEquals("Trả NV", current().toString());
    }
}
