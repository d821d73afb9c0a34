package app;

import java.util.Vector;

import app.io.ReturnTask;
import app.io2.AutoMission20;
import app.io3.ImageButtons;
import d.TextInputHandler;
import javax.microedition.lcdui.TextField;
import auto.AutoMission10;
import app.io.AutoNhan;
import app.io2.HangWorker;
import app.io5.WorkerThread;
import f.AutoFight;
import game.ArenaAuto;
import game.GameMap;
import game.Mob;
import game.MobTemplate;
import game.Slaughter;
import game.Strike;
import game.Char;
import game.Item;
import f.InventoryScreen;
import game.MapScreen;
import game.Texts;
import net.Connection;

/**
 * Runs the autos: the game menu's "Auto" entry lists them by label, with a last entry that
 * switches them off. Choosing one stops the current auto and, when the chosen one can run, makes
 * it current, calls its start hook and ticks it on a thread of its own until it finishes, is
 * switched off or another is chosen; then its stop hook runs.
 */
public final class AutoManager implements MenuListener {
    private static final int OPEN = 1;
    private static final int CHOOSE = 2;
    private static final int OFF = 3;
    /** A mob of the map picked for "Tàn sát". */
    private static final int MOB = 4;
    /** Hops the zones of this map for one with a live mob (app.ZoneSearch). */
    private static final int ZONES = 5;
    /** The item window's chosen item, sent with the bag's items 454 (app.BatchFlushTask). */
    public static final int BATCH = 6;
    /** On Okaza, the current auto's step the number of times typed, and once more (app.io3.Ticker). */
    private static final int OKAZA = 7;
    /** Pause between two ticks. */
    private static final long TICK = 500L;

    /**
     * Made on first use. The "Auto" entry is added to the game menu at that moment, so it is added
     * only once.
     */
    private static AutoManager instance;
    /** The autos of this login, made when the menu first opens. */
    public Vector autos;
    public BaseTask current;
    /** The one ticker of the current auto; an earlier one ends when it is no longer this. */
    private Ticker ticker;

    public static AutoManager getInstance() {
        if (instance == null) {
            instance = new AutoManager();
            MapScreen.menuEntries.addElement(new MenuItem(Texts.autoLabel, instance, OPEN, null));
        }
        return instance;
    }

    /** A new login: the current auto stops and the autos are made anew. */
    public final void clear() {
        stop();
        autos = null;
    }

    /**
     * The menu lists the autos in this order, each labelled by its toString().
     */
    private void create() {
        autos = new Vector();
        autos.addElement(new AutoMission10());
        autos.addElement(new AutoMission20());
        autos.addElement(new AutoTask20S(Connection.playerName));
        autos.addElement(new ReturnTask());
        autos.addElement(new AutoNhan());
        autos.addElement(new AutoWaitPk());
        autos.addElement(new Slaughter());
        autos.addElement(new AutoFight());
        autos.addElement(new ArenaAuto());
        autos.addElement(new WorkerThread());
        autos.addElement(new Strike());
        autos.addElement(new HangWorker());
    }

    /**
     * The branches are tested in order. Slaughter and the four autos that take typed settings are
     * caught before the plain CHOOSE branch, so they never start without a mob or their settings.
     */
    public final void onMenuAction(int id, Object data) {
        if (id == OPEN) {
            if (autos == null) {
                create();
            }
            Vector entries = new Vector();
            for (int i = 0; i < autos.size(); i++) {
                Object auto = autos.elementAt(i);
                entries.addElement(new MenuItem(auto.toString(), this, CHOOSE, auto));
            }
            entries.addElement(new MenuItem(Texts.autoOffLabel, this, OFF, null));
            entries.addElement(new MenuItem(Texts.zoneLabel, this, ZONES, null));
            entries.addElement(new MenuItem(Texts.okazaLabel, this, OKAZA, null));
            ImageButtons.getInstance().refresh(entries);
        } else if (id == CHOOSE && data instanceof Slaughter) {
            // "Tàn sát": the mobs of this map, to hunt on this map and zone.
            Vector entries = new Vector();
            for (int i = 0; i < GameMap.mobs.size(); i++) {
                Mob mob = (Mob) GameMap.mobs.elementAt(i);
                // A template id past the end of the known templates shows as its number.
                String name = mob.templateId < MobTemplate.templates.length
                        ? MobTemplate.templates[mob.templateId].name : String.valueOf(mob.templateId);
                entries.addElement(new MenuItem(name, this, MOB, new Object[] {data, mob}));
            }
            ImageButtons.getInstance().refresh(entries);
        } else if (id == MOB) {
            ImageButtons.getInstance().focused = false;
            Slaughter slaughter = (Slaughter) ((Object[]) data)[0];
            // The hunt is tied to the map and zone the player is on when the mob is picked.
            slaughter.setValues(((Mob) ((Object[]) data)[1]).templateId, GameMap.currentMapId, GameMap.currentZoneId);
            choose(slaughter);
        } else if (id == CHOOSE && (data instanceof AutoNhan || data instanceof ArenaAuto
                || data instanceof WorkerThread || data instanceof AutoFight)) {
            // "Auto Nhận", "Lôi win", "Dẫn trẻ" (the HP and MP percents it heals under) and "Tự đánh"
            // (the names of its PK list) start with the settings typed in the text box (the kept
            // ones stand in it).
            ImageButtons.getInstance().focused = false;
            final BaseTask auto = (BaseTask) data;
            final boolean nhan = auto instanceof AutoNhan;
            final boolean heal = auto instanceof WorkerThread;
            final boolean fight = auto instanceof AutoFight;
            new TextInputHandler() {
                public void handleText(String text) {
                    if (fight) {
                        // an empty line empties the list
                        AutoFight.setValues(text);
                        choose(auto);
                    } else if (text.length() > 0) {
                        if (nhan) {
                            AutoNhan.setValues(text);
                        } else if (!heal) {
                            ArenaAuto.setValues(text);
                        } else if (!WorkerThread.setValues(text)) {
                            return;
                        }
                        choose(auto);
                    }
                }
            }.open(nhan ? Texts.nhanInput : heal ? Texts.healInput : fight ? Texts.pkListInput : Texts.arenaInput,
                    nhan ? AutoNhan.values() : heal ? WorkerThread.values() : fight ? AutoFight.values() : ArenaAuto.values(),
                    100, TextField.ANY);
        } else if (id == CHOOSE) {
            ImageButtons.getInstance().focused = false;
            choose((BaseTask) data);
        } else if (id == ZONES) {
            ImageButtons.getInstance().focused = false;
            new Thread(new ZoneSearch()).start();
        } else if (id == BATCH && InventoryScreen.selectedIndex >= 0) {
            ConfigEntry chosen = (ConfigEntry) ((InventoryScreen) data).items.elementAt(InventoryScreen.selectedIndex);
            new Thread(new BatchFlushTask(new Item(chosen.id, -1))).start();
        } else if (id == OKAZA) {
            ImageButtons.getInstance().focused = false;
            new TextInputHandler() {
                public void handleText(String text) {
                    if (text.length() > 0) {
                        // The box takes up to 3 NUMERIC characters, so the count is at most 999.
                        new Thread(new app.io3.Ticker(Integer.parseInt(text))).start();
                    }
                }
            }.open(Texts.okazaLabel, "", 3, TextField.NUMERIC);
        } else if (id == OFF) {
            ImageButtons.getInstance().focused = false;
            stop();
        }
    }

    /** Stops the current auto; starts the chosen one when it can run. */
    public final synchronized void choose(BaseTask auto) {
        // Stopping first runs the old auto's stop hook before the new auto's start hook. It also
        // leaves the autos off when the new one cannot run.
        stop();
        if (!auto.canRun(Char.myChar())) {
            return;
        }
        current = auto;
        BaseTask.setActive(true);
        auto.reset();
        // Replacing ticker makes any older ticker's loop end at its next check.
        ticker = new Ticker(auto);
        new Thread(ticker).start();
    }

    /** One step of the current auto, when there is one. */
    public final void performAction() {
        // current is read once, so a stop on another thread between the check and the call cannot
        // turn it into null.
        BaseTask auto = current;
        if (auto != null) {
            auto.onTick();
        }
    }

    /** The current auto has done its work. */
    public static void finish() {
        getInstance().stop();
    }

    /** Switches the autos off: the current one stops. */
    public final synchronized void stop() {
        BaseTask auto = current;
        // current and the switch are cleared before the stop hook runs, so the ticker's loop ends
        // at its next check even if the hook is slow.
        current = null;
        BaseTask.setActive(false);
        if (auto != null) {
            auto.stopTask();
        }
    }

    /** Ticks one auto while it stays current, with this ticker, and the autos stay on. */
    private final class Ticker implements Runnable {
        private final BaseTask auto;

        Ticker(BaseTask auto) {
            this.auto = auto;
        }

        public void run() {
            try {
                // Each pass sleeps 500 ms, so a stop or a new choice takes effect within about one
                // pause plus the time onTick takes.
                while (ticker == this && current == auto && BaseTask.isActive()) {
                    // "Auto Nhận" at its saved hour and minute: the trade with the named player.
                    if (AutoNhan.isTime()) {
                        AutoNhan.tradeWith(AutoNhan.targetName);
                    }
                    auto.onTick();
                    Thread.sleep(TICK);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                synchronized (AutoManager.this) {
                    // Only a ticker that is still the current one stops the autos. An older ticker
                    // that ends late must not stop the auto chosen after it.
                    if (ticker == this && current == auto) {
                        stop();
                    }
                }
            }
        }
    }
}
