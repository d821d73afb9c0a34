/*
 * Automates a trade handoff between two players and keeps its settings in one stored record. The
 * static initializer loads that record, and save writes it back field for field in the same order.
 * tradeWith is the giving side: it walks to a named player, offers matching bag items and
 * confirms. execute is the receiving side: it waits at the map and zone captured when the object
 * was built and accepts with an empty offer. isScheduledTime compares the saved hour and minute to
 * the clock.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Random;

public final class AppConstants extends Menu {
    public static byte minute;
    public static Random random;
    public static byte hour;
    public static String timeSetting;
    public static int savedValue;
    public static byte savedFlag;

    static {
        Static.regClass(59);
        cinitclone();
    }

    public static void cinitclone() {
        try {
            // Fields are read in exactly the order save writes them, and an empty string is turned
            // back into null. If the record is missing or short, the exception is swallowed and
            // the fields not yet read keep their defaults.
            ByteArrayInputStream is = new ByteArrayInputStream(Storage.load("V6Rec"));
            DataInputStream dis = new DataInputStream(is);
            String s = dis.readUTF();
            timeSetting = s;
            if (s.equals("")) {
                timeSetting = null;
            }
            String s1 = dis.readUTF();
            AutoConfig.itemIds = s1;
            if (s1.equals("")) {
                AutoConfig.itemIds = null;
            }
            String s2 = dis.readUTF();
            AutoConfig.itemText = s2;
            if (s2.equals("")) {
                AutoConfig.itemText = null;
            }
            hour = dis.readByte();
            minute = dis.readByte();
            savedValue = dis.readInt();
            savedFlag = dis.readByte();
            dis.close();
            is.close();
        } catch (Exception e) {
        }
    }

    /**
     * Captures the current map and zone, so execute later treats that spot as home and travels
     * back to it when elsewhere.
     */
    public AppConstants() {
        super.init();
        mapId = MapState.mapId;
        zoneId = MapState.zoneId;
    }

    public static void save() {
        ByteArrayOutputStream is = new ByteArrayOutputStream();
        DataOutputStream dis = new DataOutputStream(is);
        try {
            // Null strings are stored as empty strings, because writeUTF cannot take null; loading
            // maps them back to null.
            dis.writeUTF(timeSetting == null ? "" : timeSetting);
            dis.writeUTF(AutoConfig.itemIds == null ? "" : AutoConfig.itemIds);
            dis.writeUTF(AutoConfig.itemText == null ? "" : AutoConfig.itemText);
            dis.writeByte(hour);
            dis.writeByte(minute);
            dis.writeInt(savedValue);
            dis.writeByte(savedFlag);
            dis.flush();
            is.flush();
            Storage.save("V6Rec", is.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tradeWith(String s) {
        Player me = Player.myPlayer();
        // Linear search by exact name; target ends as null when no player matches.
        int i = 0;
        Player target;
        while (true) {
            if (i >= GameScreen.players.size()) {
                target = null;
                break;
            }
            Player candidate = (Player) GameScreen.players.elementAt(i);
            target = candidate;
            if (candidate.name.equals(s)) {
                break;
            }
            i++;
        }
        if (target != null) {
            // A target 50 or more units away is walked toward first, with a one second pause; only
            // a closer target gets a trade request.
            if (Utils.distance(me.x, me.y, target.x, target.y) >= 50) {
                Player.moveTo(target.x, target.y);
                Menu.sleep(1000L);
            } else {
                Service.getInstance().requestTrade(target.charId);
            }
            // Aborts when the game screen is not ready
            if (!GameScreen.ready) {
                throw new NullPointerException();
            }
            Item[] items = new Item[12];
            int count = 0;
            // Items are gathered in the order the ids are listed, then by bag slot, and locked
            // items are skipped, up to 12. Example: ids "5,7" with two unlocked items of template
            // 5 and one of 7 gives those three items and a count of 3.
            for (int i2 = 0; i2 < TextUtils.split(AutoConfig.itemIds, ",").length; i2++) {
                for (int i3 = 0; i3 < me.bagItems.length; i3++) {
                    Item item = me.bagItems[i3];
                    if (count < 12 && item != null
                            && item.template.id == Integer.parseInt(TextUtils.split(AutoConfig.itemIds, ",")[i2])
                            && !item.isLock) {
                        items[count] = item;
                        count++;
                    }
                }
            }
            GameScreen.getInstance().tradeIndex = 0;
            GameScreen.tradeItems = items;
            Service.getInstance().addTradeItems(Player.myPlayer().tradeId, items);
            GameScreen.getInstance().tradeMode = 1;
            long currentTimeMillis = System.currentTimeMillis();
            // Waits at most 2 s for the other side to reach status 1, then pauses 2 s and
            // confirms. It then waits at most 5 s for status 2. A timeout cancels the trade, while
            // a user cancel just returns.
            while (GameScreen.getInstance().tradeStatus != 1) {
                if (BotControl.cancelled || System.currentTimeMillis() - currentTimeMillis >= 2000L) {
                    Service.getInstance().cancelTrade();
                    return;
                }
                Menu.sleep(200L);
            }
            long currentTimeMillis1 = System.currentTimeMillis();
            while (System.currentTimeMillis() - currentTimeMillis1 < 2000L) {
                if (BotControl.cancelled) {
                    return;
                }
                Menu.sleep(200L);
            }
            Service.getInstance().confirmTrade();
            long currentTimeMillis2 = System.currentTimeMillis();
            while (GameScreen.getInstance().tradeStatus != 2) {
                if (BotControl.cancelled || System.currentTimeMillis() - currentTimeMillis2 >= 5000L) {
                    Service.getInstance().cancelTrade();
                    return;
                }
                Menu.sleep(200L);
            }
            // Only when the timer update reports true are the traded items' slots cleared locally,
            // using each item's own bagIndex.
            if (TradeTimer.update(2000L)) {
                for (int i2 = 0; i2 < 12; i2++) {
                    if (items[i2] != null) {
                        int i3 = items[i2].bagIndex;
                        Player.myPlayer().bagItems[i3] = null;
                    }
                }
            }
            return;
        }
        TradeFlags.playerNotFound = true;
    }

    public static boolean isScheduledTime() {
        // True only while the clock shows the saved hour and minute and a time setting exists, so
        // callers polling it see true for up to one whole minute.
        if (timeSetting != null) {
            Calendar calendar = Utils.getCalendar();
            // Fields 11 and 12 are the hour of day and the minute
            if (calendar.get(11) == hour && calendar.get(12) == minute) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void execute() {
        if (Player.paused) {
            Menu.pause(true);
        } else {
            if (mapId == MapState.mapId && zoneId == MapState.zoneId) {
                // Resets the timer and clears any earlier cancel before waiting, so a stale cancel
                // cannot end this round.
                TradeTimer.update(-1L);
                BotControl.cancelled = false;
                long currentTimeMillis = System.currentTimeMillis();
                // Gives the giver up to 20 s to open a trade. It then offers an empty 12-slot
                // array, waits 5 s so the giver can confirm first, and confirms.
                while (GameScreen.getInstance().tradeStatus != 1) {
                    if (BotControl.cancelled || System.currentTimeMillis() - currentTimeMillis >= 20000L) {
                        return;
                    }
                    Menu.sleep(200L);
                }
                GameScreen.getInstance().tradeIndex = 0;
                GameScreen.tradeItems = new Item[12];
                Service.getInstance().addTradeItems(0, (Item[]) GameScreen.tradeItems);
                GameScreen.getInstance().tradeMode = 1;
                Menu.sleep(5000L);
                Service.getInstance().confirmTrade();
                TradeTimer.update(20000L);
                return;
            }
            goToMap(mapId, zoneId, -1, -1);
        }
    }

    @Override
    public final String toString() {
        return "Auto Nhận";
    }

    public static void clears() {
        // Resets only this class's fields; the item id and item text strings kept in AutoConfig
        // are left as they are.
        minute = 0;
        random = null;
        hour = 0;
        timeSetting = null;
        savedValue = 0;
        savedFlag = 0;
    }
}
