/*
 * A trading task that stays in a recorded map and zone, waits for an incoming trade, offers
 * nothing and confirms it. Its static settings are stored under the key "V6Rec" and reloaded when
 * the class initializes. receiveFrom handles the giving side: it finds a named character, offers
 * listed bag items, then steps through the trade panel states with timeouts. isScheduledTime
 * compares the clock against the stored hour and minute.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Calendar;
import java.util.Random;

public final class AutoReceive extends BaseTask {
  public static String title;
  public static int count;
  public static Random random;

  public static byte flagByte;
  public static byte extraByte;
  public static byte modeByte;

  /**
   * Records the current map and zone; update compares against these to decide between trading and
   * travelling back.
   */
  public AutoReceive() {
    super.init();
    targetMapId = GameMap.mapId;
    targetZoneId = GameMap.zoneId;
  }

  /**
   * Resets only this class's own settings; Config.pickItemIds and Config.pickOptions keep their
   * values and nothing is saved.
   */
  public static void clears() {
    title = null;
    random = null;
    flagByte = 0;
    extraByte = 0;
    modeByte = 0;
    count = 0;
  }

  @Override
  public final String toString() {
    return "Auto Nh\u1eadn";
  }

  static {
    Static.regClass(59);
// If reading fails partway, for example because no record exists, fields read before the failure
// keep their new values and the rest stay unchanged.
AutoReceive.cinitclone();
  }

  // Empty strings in the stored record stand for null values.
  public static void cinitclone() {
try {
  DataInputStream input = new DataInputStream(new ByteArrayInputStream(Storage.load("V6Rec")));
// The read order must match saveConfig exactly: three UTF strings, two bytes, an int, then a byte.
title = input.readUTF();
if(title.equals("")) title = null;
String itemIds = input.readUTF();
itemIds = itemIds.equals("") ? null : itemIds;
Config.pickItemIds = itemIds;
String options = input.readUTF();
options = options.equals("") ? null : options;
Config.pickOptions = options;
flagByte = input.readByte();
extraByte = input.readByte();
count = input.readInt();
modeByte = input.readByte();
input.close();
input.close();
} catch (Exception e) { return; }
  }

  public static void saveConfig() {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream output = new DataOutputStream(bytes);
    try {
      // Nulls are written as empty strings so that cinitclone turns them back into null.
      output.writeUTF(title == null ? "" : title);
      output.writeUTF(Config.pickItemIds == null ? "" : Config.pickItemIds);
      output.writeUTF(Config.pickOptions == null ? "" : Config.pickOptions);
      output.writeByte(flagByte);
      output.writeByte(extraByte);
      output.writeInt(count);
      output.writeByte(modeByte);
      output.flush();
      bytes.flush();
      Storage.save("V6Rec", bytes.toByteArray());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void receiveFrom(String name) {
    Char me = Char.getMyChar();
    Char target = null;
    for (int i = 0; i < GameScreen.vCharInMap.size(); i++) {
      Char c = (Char) GameScreen.vCharInMap.elementAt(i);
      if (c.name.equals(name)) {
        target = c;
        break;
      }
    }
    if (target != null) {
      // Walk closer first when the target is too far away to trade with.
      if (Util.distance(me.x, me.y, target.x, target.y) >= 50) {
        Char.moveTo(target.x, target.y);
        BaseTask.sleep(1000L);
      } else {
        Service.getInstance().inviteTrade(target.charId);
      }
      if (!GameScreen.isLoaded) {
        throw new NullPointerException();
      }
      // Collect up to 12 unlocked bag items whose template id is listed in Config.pickItemIds.
      Item[] items = new Item[12];
      int added = 0;
      // Each comma-separated entry is parsed as an int, so a non-numeric entry throws
      // NumberFormatException. Once 12 items are collected, further matches are skipped.
      for (int i = 0; i < StringUtil.split(Config.pickItemIds, ",").length; i++) {
        for (int j = 0; j < me.arrItemBag.length; j++) {
          Item item = me.arrItemBag[j];
          if (added < 12 && item != null
              && item.template.id == Integer.parseInt(StringUtil.split(Config.pickItemIds, ",")[i])
              && !item.isLock) {
            items[added++] = item;
          }
        }
      }
      GameScreen.getPanel().tab = 0;
      GameScreen.arrItemTrade = items;
      Service.getInstance().sendTradeItems(Char.getMyChar().tradeCoin, items);
      GameScreen.getPanel().mode = 1;
      // Polls every 200 ms for up to 2000 ms until the panel reaches state 1, cancelling the trade
      // on timeout or if the other side cancels.
      long lockStart = System.currentTimeMillis();
      while (GameScreen.getPanel().state != 1) {
        if (TradeStatus.isCancelled || System.currentTimeMillis() - lockStart >= 2000L) {
          Service.getInstance().cancelTrade();
          return;
        }
        BaseTask.sleep(200L);
      }
      // A fixed 2-second pause before confirming, during which a cancel ends the method without
      // sending cancelTrade.
      long waitStart = System.currentTimeMillis();
      while (System.currentTimeMillis() - waitStart < 2000L) {
        if (TradeStatus.isCancelled) {
          return;
        }
        BaseTask.sleep(200L);
      }
      Service.getInstance().confirmTrade();
      long confirmStart = System.currentTimeMillis();
      // After confirming, waits up to 5000 ms for state 2 and cancels if it doesn't arrive.
      while (GameScreen.getPanel().state != 2) {
        if (TradeStatus.isCancelled || System.currentTimeMillis() - confirmStart >= 5000L) {
          Service.getInstance().cancelTrade();
          return;
        }
        BaseTask.sleep(200L);
      }
      // Once the trade went through, drop the traded items from the bag.
      if (Waiter.waitFor(2000L)) {
        for (int i = 0; i < 12; i++) {
          if (items[i] != null) {
            int index = items[i].indexUI;
            Char.getMyChar().arrItemBag[index] = null;
          }
        }
      }
      return;
    }
    TaskState.targetMissing = true;
  }

  /**
   * For example, with flagByte 21 and extraByte 30 this returns true throughout 21:30. When title
   * is null it always returns false.
   */
  public static boolean isScheduledTime() {
    if (title != null) {
      Calendar calendar = Util.getCalendar();
      if (calendar.get(Calendar.HOUR_OF_DAY) == flagByte && calendar.get(Calendar.MINUTE) == extraByte) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void update() {
    // Pauses the task while the character is busy instead of trading.
    if (Char.isBusy) {
      BaseTask.setPaused(true);
    } else {
      if (targetMapId == GameMap.mapId && targetZoneId == GameMap.zoneId) {
        Waiter.waitFor(-1L);
        // Clears the cancel flag before the wait, so only a cancel during this trade stops it.
        TradeStatus.isCancelled = false;
        long inviteStart = System.currentTimeMillis();
        while (GameScreen.getPanel().state != 1) {
          if (TradeStatus.isCancelled || System.currentTimeMillis() - inviteStart >= 20000L) {
            return;
          }
          BaseTask.sleep(200L);
        }
        GameScreen.getPanel().tab = 0;
        // Offers an empty 12-slot array with 0 coin, so this side gives nothing. It then waits 5
        // seconds before confirming.
        GameScreen.arrItemTrade = new Item[12];
        Service.getInstance().sendTradeItems(0, (Item[]) GameScreen.arrItemTrade);
        GameScreen.getPanel().mode = 1;
        BaseTask.sleep(5000L);
        Service.getInstance().confirmTrade();
        Waiter.waitFor(20000L);
        return;
      }
      // Outside the recorded map and zone, the task travels back there before trading.
      changeMap(targetMapId, targetZoneId, -1, -1);
    }
  }

}
