package f;

import app.AutoManager;
import app.BaseTask;
import app.StringListStore;
import game.Char;
import game.GameMap;
import game.Mob;
import game.Strike;
import game.Utils;

public final class AutoFight extends BaseTask {

    /** The PK list's names ("V6PKS"), comma-separated, as the text box shows them. */
    public static String values() {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < StringListStore.numbered().size(); i++) {
            String numbered = (String) StringListStore.numbered().elementAt(i);
            names.append(i > 0 ? "," : "").append(numbered.substring(numbered.indexOf(". ") + 2));
        }
        return names.toString();
    }

    /** The names typed, comma-separated, become the PK list; it is aimed at while it holds a name. */
    public static void setValues(String text) {
        StringListStore.reset();
        String[] names = Utils.splitString(text, ",");
        for (int i = 0; i < names.length; i++) {
            if (names[i].trim().length() > 0) {
                StringListStore.add(names[i].trim());
            }
        }
        Char.pkList = StringListStore.numbered().size() > 0;
    }

    @Override
    public final void reset() {
        super.reset();
        // Snapshot the current state and position
        this.mapId = GameMap.currentMapId;
        this.zoneId = GameMap.currentZoneId;
        this.targetX = Char.myChar().x;
        this.targetY = Char.myChar().y;
    }

    @Override
    protected final Mob chooseTarget(Char enemy, int template) {
        final Mob result;
        // Both branches take the mob nearest the player; with the PK list on and names in it
        // ("V6PKS"), the listed characters on the map are aimed at first.
        if (Char.pkList && StringListStore.numbered().size() > 0) {
            for (int i = 0; i < GameMap.chars.size(); i++) {
                Char c = (Char) GameMap.chars.elementAt(i);
                if (StringListStore.contains(c.name) && c.hp > 0) {
                    BaseTask.targetChars.addElement(c);
                }
            }
            result = BaseTask.locate(enemy.x, enemy.y, -1);
        } else {
            result = BaseTask.locate(enemy.x, enemy.y, -1);
        }
        return result;
    }

    @Override
    public final void onTick() {
        // Only states 134 to 137 are saved as pending; any other state leaves the saved value
        // unchanged.
        if (mapId == 134 || mapId == 135 || mapId == 136 || mapId == 137) {
            game.Slaughter.sState = mapId;
        }
        if (BaseTask.isWaiting()) {
            if (!Char.myChar().isDie) {
                BaseTask.setWaiting(true);
            }
        } else if (!BaseTask.paused && Char.myChar().isDie) {
            revive();
        } else if (mapId == GameMap.currentMapId && (anyZone || zoneId == GameMap.currentZoneId)) {
            setWaypoint(-1);
            hunt(-1, null);
        } else {
            // Leaving the snapshotted map stops the auto only when "Bị Cừu Sát !" is on;
            // otherwise it travels back to its spot.
            if (mapId != GameMap.currentMapId && Strike.enabled) {
                AutoManager.finish();
                return;
            }
            if (!Char.myChar().isDie) {
                goToMap(mapId, zoneId, targetX, targetY);
            }
        }
    }

    @Override
    public final String toString() {
        return "Tự đánh";
    }
}
