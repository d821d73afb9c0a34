/*
 * Runs a timed item trade with one named player and keeps its settings. The partner name,
 * comma-separated item ids, GMT+7 hour and minute, amount, option and extra text live in static
 * fields shared by the task and the static methods. They are stored under the "V6Rec" key by save
 * and read back by cinitclone in the same field order. setValues fills them from one typed line
 * and values shows them again. isTime marks the scheduled minute and tradeWith gives the items,
 * while a task built with map and zone -1 takes the receiving side in onTick.
 */
package app.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Random;

import app.AutoConfig;
import app.BaseTask;
import app.Service;
import app.Settings;
import app.Static;
import game.Char;
import game.GameMap;
import game.Item;
import game.MapScreen;
import game.Utils;
import i.MathUtil;
import net.Connection;

public final class AutoNhan extends BaseTask {
    /**
     * Compared with the GMT+7 minute of the hour in isTime, alongside hour.
     */
    public static byte minute;
    public static Random random;
    public static byte hour;
    /**
     * A null name turns the schedule off: isTime then always returns false.
     */
    public static String targetName;
    /**
     * Kept in the stored record; setValues sets it to 0 when the line leaves it out.
     */
    public static int amount;
    public static byte option;
    /** The named player was not on the map at the last trade. */
    public static boolean targetMissing;

    static {
        Static.regClass(59);
        // Runs at class load, so the stored values are in place before any task or static method
        // uses them.
        cinitclone();
    }

    // Loads the saved settings; missing or unreadable data leaves the defaults.
    public static void cinitclone() {
        try {
            ByteArrayInputStream stream = new ByteArrayInputStream(Settings.read("V6Rec"));
            DataInputStream data = new DataInputStream(stream);
            String s = data.readUTF();
            targetName = s;
            // save writes a null as an empty string, so an empty string is read back as null.
            if (s.equals("")) {
                targetName = null;
            }
            String ids = data.readUTF();
            AutoConfig.itemIds = ids;
            if (ids.equals("")) {
                AutoConfig.itemIds = null;
            }
            String text = data.readUTF();
            AutoConfig.extraText = text;
            if (text.equals("")) {
                AutoConfig.extraText = null;
            }
            // If the record ends before here, the fields read so far keep their new values and the
            // rest keep what they had.
            hour = data.readByte();
            minute = data.readByte();
            amount = data.readInt();
            option = data.readByte();
            data.close();
            stream.close();
        } catch (Exception e) {}
    }

    public AutoNhan() {
        super.init();
        // With map and zone -1, onTick takes the receiving branch instead of travelling.
        mapId = -1;
        zoneId = -1;
    }

    @Override
    public final String toString() {
        return "Auto Nhận";
    }

    /**
     * Only the fields in memory are reset; the AutoConfig texts stay and the stored record changes
     * only at the next save.
     */
    public static void clears() {
        minute = 0;
        random = null;
        hour = 0;
        targetName = null;
        amount = 0;
        option = 0;
    }

    public static boolean isTime() {
        if (targetName != null) {
            Calendar calendar = MathUtil.getGmt7Calendar();
            // 11 = hour of day, 12 = minute
            if (calendar.get(11) == hour
                    && calendar.get(12) == minute) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onTick() {
        if (Char.blocked) {
            // While the character is blocked no trade step runs in this tick.
            BaseTask.setWaiting(true);
        } else {
            // No map and zone (-1) is the receiving side. It waits up to 20 s (200 ms polls) for
            // the trade to open, then offers an empty 12-slot list.
            if (mapId == -1
                    && zoneId == -1) {
                BaseTask.waitFor(-1L);
                long currentTimeMillis = System.currentTimeMillis();
                while (MapScreen.getInstance().tradeState != 1) {
                    if (!BaseTask.isActive()
                            || System.currentTimeMillis() - currentTimeMillis >= 20000L) {
                        return;
                    }
                    BaseTask.sleep(200L);
                }
                // The receiver offers an empty 12-slot list, so nothing leaves its own bag.
                MapScreen.getInstance().tradeValue = 0;
                MapScreen.getInstance().tradeItems = new Item[12];
                Service.getInstance().sendTradeItems(Char.myChar().tradeId, MapScreen.getInstance().tradeItems);
                MapScreen.getInstance().lockState = 1;
                // The receiver confirms 5 s after locking, later than the giver, which confirms 2
                // s after locking in tradeWith.
                BaseTask.sleep(5000L);
                Service.getInstance().confirmTrade();
                BaseTask.waitFor(20000L);
                return;
            }
            // Any other map or zone makes the task travel there and do no trading.
            goToMap(mapId, zoneId, -1, -1);
        }
    }

    public static void save() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(stream);
        try {
            String s;
            // Null becomes an empty string, and the write order must match the read order in
            // cinitclone.
            if (targetName == null) {
                s = "";
            } else {
                s = targetName;
            }
            data.writeUTF(s);
            String ids;
            if (AutoConfig.itemIds == null) {
                ids = "";
            } else {
                ids = AutoConfig.itemIds;
            }
            data.writeUTF(ids);
            String text;
            if (AutoConfig.extraText == null) {
                text = "";
            } else {
                text = AutoConfig.extraText;
            }
            data.writeUTF(text);
            data.writeByte(hour);
            data.writeByte(minute);
            data.writeInt(amount);
            data.writeByte(option);
            data.flush();
            stream.flush();
            Settings.write("V6Rec", stream.toByteArray());
        } catch (Exception e) {
            // On a failure the stored record is left as it was.
            e.printStackTrace();
        }
    }

    /** The settings as the text box shows them: name, item ids, hour, minute, amount, option, text. */
    public static String values() {
        // Without a name the box is empty, whatever the other fields hold.
        if (targetName == null) {
            return "";
        }
        // For name abc, ids 1,2, hour 7, minute 30, amount 0, option 0 and no text, this gives
        // "abc 1,2 7 30 0 0".
        return targetName + " " + (AutoConfig.itemIds == null ? "" : AutoConfig.itemIds) + " " + hour + " " + minute + " " + amount + " " + option
                + (AutoConfig.extraText == null ? "" : " " + AutoConfig.extraText);
    }

    /** The settings typed in that order, space-separated (amount, option and text may be left out), saved. */
    public static void setValues(String text) {
        String[] values = Utils.splitString(text, " ");
        byte newHour;
        byte newMinute;
        int newAmount;
        byte newOption;
        try {
            // All numbers are parsed before anything is assigned. A bad number, or one outside the
            // byte range such as 200, leaves every setting as it was and saves nothing.
            newHour = values.length > 2 ? Byte.parseByte(values[2]) : hour;
            newMinute = values.length > 3 ? Byte.parseByte(values[3]) : minute;
            newAmount = values.length > 4 ? Integer.parseInt(values[4]) : 0;
            newOption = values.length > 5 ? Byte.parseByte(values[5]) : 0;
        } catch (NumberFormatException e) {
            return;
        }
        try {
            targetName = values[0];
            AutoConfig.itemIds = values[1];
            hour = newHour;
            minute = newMinute;
        } catch (ArrayIndexOutOfBoundsException e) {
            // a short line, as a short "V6Rec" record: what it leaves out keeps the value it had
        }
        amount = newAmount;
        option = newOption;
        // Only the seventh token becomes the text; any later tokens are dropped.
        AutoConfig.extraText = values.length > 6 ? values[6] : null;
        save();
    }

    public static void tradeWith(String s) {
        Char me = Char.myChar();
        int i = 0;
        Char target;
        while (true) {
            // The first exact name match wins; with no match the method only sets targetMissing.
            if (i >= GameMap.chars.size()) {
                target = null;
                break;
            }
            Char candidate = (Char) GameMap.chars.elementAt(i);
            target = candidate;
            if (candidate.name.equals(s)) {
                break;
            }
            i++;
        }
        if (target != null) {
            // At a distance of 50 or more this call only walks toward the player and sends no
            // request. The 2 s wait below then cancels unless a trade is already open.
            if (MathUtil.distance(me.x, me.y, target.x, target.y) >= 50) {
                Char.moveTo(target.x, target.y);
                BaseTask.sleep(1000L);
            } else {
                Service.getInstance().requestTrade(target.id);
            }
            if (!Connection.loggedIn) {
                throw new NullPointerException();
            }
            Item[] offered = new Item[12];
            int count = 0;
            // Items are taken in the order of the id list, then by bag slot, with at most 12
            // offered and locked items skipped. A non-numeric id throws NumberFormatException as
            // soon as it is compared with a non-null item.
            for (int k = 0; k < Utils.splitString(AutoConfig.itemIds, ",").length; k++) {
                for (int slot = 0; slot < me.items.length; slot++) {
                    Item item = (Item) me.items[slot];
                    if (count < 12 && item != null
                            && item.id == Integer.parseInt(Utils.splitString(AutoConfig.itemIds, ",")[k])
                            && !item.isLocked) {
                        int next = count + 1;
                        offered[count] = item;
                        count = next;
                    }
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The partner gets 2 s to open the trade (its id comes with it) before it is
            // cancelled; the items are offered in the opened trade.
            while (MapScreen.getInstance().tradeState != 1) {
                if (!BaseTask.isActive()
                        || System.currentTimeMillis() - currentTimeMillis >= 2000L) {
                    Service.getInstance().cancelTrade();
                    return;
                }
                BaseTask.sleep(200L);
            }
            MapScreen.getInstance().tradeValue = 0;
            MapScreen.getInstance().tradeItems = offered;
            Service.getInstance().sendTradeItems(Char.myChar().tradeId, offered);
            MapScreen.getInstance().lockState = 1;
            // The items stay locked for 2 s before confirming; stopping the task here returns
            // without cancelling.
            long waitStart = System.currentTimeMillis();
            while (System.currentTimeMillis() - waitStart < 2000L) {
                if (!BaseTask.isActive()) {
                    return;
                }
                BaseTask.sleep(200L);
            }
            Service.getInstance().confirmTrade();
            long confirmStart = System.currentTimeMillis();
            // State 2 marks a finished trade; after 5 s without it the trade is cancelled.
            while (MapScreen.getInstance().tradeState != 2) {
                if (!BaseTask.isActive()
                        || System.currentTimeMillis() - confirmStart >= 5000L) {
                    Service.getInstance().cancelTrade();
                    return;
                }
                BaseTask.sleep(200L);
            }
            // Only when waitFor reports success are the bag slots cleared, each one found through
            // its item's index.
            if (BaseTask.waitFor(2000L)) {
                // The traded items are gone from the bag.
                for (int k = 0; k < 12; k++) {
                    if (offered[k] != null) {
                        int slot = offered[k].index;
                        Char.myChar().items[slot] = null;
                    }
                }
            }
            return;
        }
        // Set only when no player on the map has the name; a found partner leaves the flag as it
        // was.
        targetMissing = true;
    }
}
