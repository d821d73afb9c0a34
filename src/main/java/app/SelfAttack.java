/*
 * Runs an automatic combat task. init records the starting map, zone and player position. update,
 * called repeatedly, attacks, clears travel targets once back at the start, or sends the character
 * back there. chooseTarget returns the target found at the source's coordinates.
 */
package app;

public final class SelfAttack
        extends BotTask {
    @Override
    public final void init() {
        super.init();
        // remember where the task was started so the character can return there
        mapId = GameMap.mapId;
        zoneId = GameMap.zoneId;
        startX = GameChar.getPlayer().x;
        startY = GameChar.getPlayer().y;
    }

    @Override
    protected final Target chooseTarget(GameChar source,
            int from, int to,
            GameChar other,
            boolean flag) {
        Target result;
        if (TargetFilter.enabled
                && TargetFilter.ids.size()
                > 0) {
            // When the filter is on and lists at least one id, targets are refreshed with to and
            // flag before the lookup; both branches then look up by the source position.
            refreshTargets(to,
                    flag);
            result = BotTask.findTargetAt(source.x,
                    source.y);
        } else {
            result = BotTask.findTargetAt(source.x,
                    source.y);
        }
        return result;
    }

    @Override
    public final void update() {
        // For the recorded maps 134 to 137, the map id is copied into MapTracker on every update,
        // before any other branch runs.
        if (mapId
                == 134
                || mapId
                == 135
                || mapId
                == 136
                || mapId
                == 137) {
            MapTracker.savedMapId = mapId;
        }
        // Branch order matters: the paused check wins first, attacking needs both not halted and
        // canAttack, and returning is the fallback.
        if (BotTask.isPaused()) {
            if (GameChar.canAct) {
                BotTask.setPaused(true);
            }
        } else if (!BotTask.halted
                && GameChar.getPlayer().canAttack) {
            attack();
        } else if (mapId
                == GameMap.mapId
                && (init
                || zoneId
                == GameMap.zoneId)) {
            // back at the starting map (and zone): clear any travel target
            setZoneTarget(-1);
            setMapTarget(-1,
                    -1);
        } else {
            // Navigator is reset only when on a different map with auto-return on; on the same map
            // only the return call runs.
            if (mapId
                    != GameMap.mapId
                    && TravelOptions.autoReturn) {
                Navigator.reset();
            }
            // Without canAct nothing is sent, so the return is retried on a later update.
            if (GameChar.canAct) {
                returnTo(mapId,
                        zoneId,
                        startX,
                        startY);
            }
        }
    }

    @Override
    public final String toString() {
        return "T\u1ef1 \u0111\u00e1nh";
    }
}
