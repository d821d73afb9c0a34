/*
 * Stores a small set of auto-receive settings in the "V6Rec" storage record and runs trade
 * sequences with other players. The static settings are loaded when the class initialises and
 * written back by saveConfig. handleEvent uses the saved comma-separated item ids to find a named
 * player, approach them or request a trade, offer matching bag items, then wait through acceptance
 * and confirmation with timeouts. onUpdate, under the default command pair, waits for an incoming
 * trade, offers nothing and confirms it.
 */
package app.io4;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Random;

// Auto-receive feature: trades with a named player and receives the configured items.
public final class AutoReceive extends BaseFeature {

    public static byte configFlagB;
    public static Random random;
    public static byte configFlagA;
    public static String configName;
    public static int configCounter;
    public static byte configFlagC;

    static {
        Static.regClass(59);
        // Loading in the static initialiser means the settings are filled in before any instance
        // or static method uses them.
        cinitclone();
    }

    // Loads the saved settings from the "V6Rec" record.
    public static void cinitclone() {
        // Any read failure, such as a missing or truncated record, is swallowed, and fields
        // assigned before the failure keep their new values.
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(Storage.load("V6Rec"));
            DataInputStream in = new DataInputStream(stream);
            String name = in.readUTF();
            configName = name;
            // An empty string on disk stands for null, matching saveConfig, which writes ""
            // because writeUTF cannot write null.
            if (name.equals("")) {
                configName = null;
            }
            String ids = in.readUTF();
            Settings.itemIds = ids;
            if (ids.equals("")) {
                Settings.itemIds = null;
            }
            String extra = in.readUTF();
            Settings.extra = extra;
            if (extra.equals("")) {
                Settings.extra = null;
            }
            // Read order must match saveConfig exactly: three UTF strings, two bytes, an int, then
            // a byte.
            configFlagA = in.readByte();
            configFlagB = in.readByte();
            configCounter = in.readInt();
            configFlagC = in.readByte();
            in.close();
            stream.close();
        } catch (Exception e) {
        }
    }

    public AutoReceive() {
        super.onCreate();
        // Starting with the default command pair makes onUpdate take the receive-trade branch.
        firstCommand = Commands.defaultFirst;
        secondCommand = Commands.defaultSecond;
    }

    // Writes the current settings to the "V6Rec" record.
    public static void saveConfig() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(stream);
        try {
            String name;
            if (configName == null) {
                name = "";
            } else {
                name = configName;
            }
            out.writeUTF(name);
            String ids;
            if (Settings.itemIds == null) {
                ids = "";
            } else {
                ids = Settings.itemIds;
            }
            out.writeUTF(ids);
            String extra;
            if (Settings.extra == null) {
                extra = "";
            } else {
                extra = Settings.extra;
            }
            out.writeUTF(extra);
            out.writeByte(configFlagA);
            out.writeByte(configFlagB);
            out.writeInt(configCounter);
            out.writeByte(configFlagC);
            out.flush();
            stream.flush();
            // The record is only saved if every write succeeded; otherwise the exception is
            // printed and nothing is stored.
            Storage.save("V6Rec", stream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Finds the player with the given name and trades the configured items with them.
    public static void handleEvent(String playerName) {
        Player me = Player.current();
        // This is a linear search by exact name; target ends as null when no player matches.
        int i = 0;
        Player target;
        while (true) {
            if (i >= World.players.size()) {
                target = null;
                break;
            }
            Player candidate = (Player) World.players.elementAt(i);
            target = candidate;
            if (candidate.name.equals(playerName)) {
                break;
            }
            i++;
        }
        if (target != null) {
            // At a distance of 50 or more the player only moves and sleeps for one second without
            // requesting a trade, and execution still goes on to the readiness check.
            if (Tools.distance(me.x, me.y, target.x, target.y) >= 50) {
                Player.moveTo(target.x, target.y);
                BaseFeature.sleep(1000L);
            } else {
                Service.getInstance().requestTrade(target.id);
            }
            // With no trade ready, the method stops here by throwing, so the exception reaches the
            // caller.
            if (!World.tradeReady) {
                throw new NullPointerException();
            }
            Item[] items = new Item[12];
            int count = 0;
            // Ids are taken in list order and each bag scan adds unlocked matches, capped at 12.
            // For example, ids "5,7" with two items of template 5 and one of 7 give [5, 5, 7,
            // null...]. A non-numeric id makes parseInt throw.
            for (int idIndex = 0; idIndex < Util.split(Settings.itemIds, ",").length; idIndex++) {
                for (int slot = 0; slot < me.bag.length; slot++) {
                    Item item = me.bag[slot];
                    if (count < 12 && item != null
                            && item.template.id == Integer.parseInt(Util.split(Settings.itemIds, ",")[idIndex])
                            && !item.locked) {
                        int next = count + 1;
                        items[count] = item;
                        count = next;
                    }
                }
            }
            World.trade().selectedIndex = 0;
            World.offeredItems = items;
            // The player's whole current gold is offered together with the collected items.
            Service.getInstance().offerItems(Player.current().gold, items);
            World.trade().step = 1;
            // Wait for the other side to accept the trade.
            long startTime = System.currentTimeMillis();
            // Polls every 200 ms for up to 2 s for the other side to accept, and cancels the trade
            // on timeout or a stop request.
            while (World.trade().state != 1) {
                if (Bot.stopRequested || System.currentTimeMillis() - startTime >= 2000L) {
                    Service.getInstance().cancelTrade();
                    return;
                }
                BaseFeature.sleep(200L);
            }
            long pauseStart = System.currentTimeMillis();
            // A fixed 2 s pause comes before confirming; a stop request here returns without
            // cancelling.
            while (System.currentTimeMillis() - pauseStart < 2000L) {
                if (Bot.stopRequested) {
                    return;
                }
                BaseFeature.sleep(200L);
            }
            Service.getInstance().confirmTrade();
            // Wait for the trade to be completed.
            long confirmStart = System.currentTimeMillis();
            // Allows up to 5 s for the trade to reach state 2 before cancelling.
            while (World.trade().state != 2) {
                if (Bot.stopRequested || System.currentTimeMillis() - confirmStart >= 5000L) {
                    Service.getInstance().cancelTrade();
                    return;
                }
                BaseFeature.sleep(200L);
            }
            // If a response arrives within 2 s, the offered items' bag slots are cleared using
            // each item's stored index, so the local bag reflects what was given away.
            if (Response.await(2000L)) {
                for (int k = 0; k < 12; k++) {
                    if (items[k] != null) {
                        int index = items[k].index;
                        Player.current().bag[index] = null;
                    }
                }
            }
            return;
        }
        // Reached only when no player with that name was found.
        Alerts.targetMissing = true;
    }

    // True when a name is set and the current hour and minute match the configured time.
    public static boolean isScheduled() {
        if (configName != null) {
            Calendar calendar = Tools.now();
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so configFlagA holds the hour and
            // configFlagB the minute. The check stays true for the whole matching minute.
            if (calendar.get(11) == configFlagA && calendar.get(12) == configFlagB) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onUpdate() {
        if (Player.isDead) {
            BaseFeature.finish(true);
        } else {
            if (firstCommand == Commands.defaultFirst && secondCommand == Commands.defaultSecond) {
                Response.await(-1L);
                // Clears any earlier stop request so it does not end this wait immediately.
                Bot.stopRequested = false;
                long startTime = System.currentTimeMillis();
                // Waits up to 20 s, polling every 200 ms, for another player's trade to reach
                // state 1.
                while (World.trade().state != 1) {
                    if (Bot.stopRequested || System.currentTimeMillis() - startTime >= 20000L) {
                        return;
                    }
                    BaseFeature.sleep(200L);
                }
                World.trade().selectedIndex = 0;
                // An empty 12-slot offer with zero gold means this side receives without giving
                // anything.
                World.offeredItems = new Item[12];
                Service.getInstance().offerItems(0, World.offeredItems);
                World.trade().step = 1;
                BaseFeature.sleep(5000L);
                Service.getInstance().confirmTrade();
                Response.await(20000L);
                return;
            }
            // Any other command pair is passed to runCommand with -1 for both extra arguments.
            runCommand(firstCommand, secondCommand, -1, -1);
        }
    }

    @Override
    public final String toString() {
        return "Auto Nhận";
    }

    /**
     * Resets this class's static fields only; the Settings strings are left unchanged.
     */
    public static void clears() {
        configFlagB = 0;
        random = null;
        configFlagA = 0;
        configName = null;
        configCounter = 0;
        configFlagC = 0;
    }
}
