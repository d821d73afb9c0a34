/*
 * Runs an automatic hunting loop across three maps, 157, 158 and 159, each paired with one mob
 * template: 199, 200 and 198. Each tick first travels to the current map. It then picks a living
 * mob of the wanted template and level, may revive a fallen party member, and chooses a skill,
 * possibly switching to one that is coming off cooldown. It then moves into range and sends an
 * attack or a buff. When no wanted mob is found it moves on to the next map, and once each map has
 * been seen empty of all living mobs the run ends through AutoManager.
 */
package app.io2;

import java.util.Vector;

import app.AutoManager;
import app.BaseTask;
import app.Service;
import app.io.Slot;
import game.Char;
import game.GameMap;
import game.Mob;
import game.PartyMember;
import game.FrameTimer;
import i.MathUtil;

public final class HangWorker
    extends BaseTask {
    /**
     * Indexed by mobTemplateId - 198, so index 0 is template 198 on map 159, 1 is 199 on map 157
     * and 2 is 200 on map 158; an entry is set only when its map had no living mob of any
     * template.
     */
    private boolean[] visitedMaps;
    /**
     * Only mobs of exactly this level are attacked; it starts at 0 and is raised to 4 the first
     * time the rotation wraps from template 198 back to 199 while it is still 0.
     */
    private int mobLevel;
    /**
     * Always one of 198, 199 or 200 once the constructor or reset has run; the rotation switch and
     * the visitedMaps index both depend on this range.
     */
    private int mobTemplateId;

    /**
     * Starts on map 157 hunting template 199 at level 0, in any zone, with no map marked visited.
     */
    public HangWorker() {
        super.init();
        mapId = 157;
        anyZone = true;
        zoneId = -2;
        mobTemplateId = 199;
        mobLevel = 0;
        visitedMaps = new boolean[3];
    }

    /** Each run starts on the first cave map with none visited. */
    public final void reset() {
        // mobLevel is not reset here, so a level already raised to 4 carries over into the next
        // run.
        super.reset();
        mapId = 157;
        mobTemplateId = 199;
        visitedMaps = new boolean[3];
    }

    @Override
    public final void onTick() {
        // While the base task reports waiting, the tick does nothing else, not even the trailing
        // setWaypoint call.
        if (BaseTask.isWaiting()) {
            BaseTask.setWaiting(true);
        } else if (mapId != GameMap.currentMapId) {
            // Travel comes before all hunting logic, so nothing below runs until
            // GameMap.currentMapId matches the map chosen for the current template.
            goToMap(mapId, zoneId, targetX, targetY);
        } else {
            Char me = Char.myChar();
            done: {
                // When paused, the block is skipped but setWaypoint(-1) at the end still runs.
                if (!BaseTask.paused) {
                    Mob target = me.mobFocus;
                    // The current focus is kept unless it is gone, dead (status 0), inactive, or
                    // no action has happened for 5 seconds, in which case a fresh search runs.
                    if (me.mobFocus == null
                            || target.status == 0
                            || !target.active
                            || System.currentTimeMillis() - lastActionTime > 5000L) {
                        Vector mobs = GameMap.mobs;
                        int i = 0;
                        Mob found;
                        // prefer a mob of the wanted template on the wanted level, else the last living one of that template
                        while (true) {
                            if (i >= mobs.size()) {
                                found = null;
                                break;
                            }
                            Mob mob = (Mob) mobs.elementAt(i);
                            if (mob != null
                                    && mob.hp > 0
                                    && mob.status != 0
                                    && mob.status != 1
                                    && mob.templateId == mobTemplateId) {
                                found = mob;
                                // Stopping at an exact level match gives it priority; without one,
                                // found ends as the last qualifying mob in the list, which the
                                // level check before attacking will then reject.
                                if (mob.level == mobLevel) {
                                    break;
                                }
                            }
                            i++;
                        }
                        target = found;
                        // With no wanted mob, the map is only abandoned after 1 second without
                        // action and while not moving; otherwise target stays null and no attack
                        // is made this tick.
                        if (found == null) {
                            target = found;
                            if (System.currentTimeMillis() - lastActionTime > 1000L) {
                                target = found;
                                if (!isMoving()) {
                                    // Checks whether any living mob of any template remains, to
                                    // decide whether this map counts as cleared.
                                    Vector allMobs = GameMap.mobs;
                                    int j = 0;
                                    int noMobsLeft;
                                    while (true) {
                                        if (j >= allMobs.size()) {
                                            noMobsLeft = 1;
                                            break;
                                        }
                                        Mob mob = (Mob) allMobs.elementAt(j);
                                        if (mob != null
                                                && mob.hp > 0
                                                && mob.status != 0
                                                && mob.status != 1) {
                                            noMobsLeft = 0;
                                            break;
                                        }
                                        j++;
                                    }
                                    // Only a fully empty map is marked; if other templates are
                                    // still alive the rotation below still happens, just without
                                    // marking.
                                    if (noMobsLeft != 0) {
                                        // For example, template 200 with no mobs left sets
                                        // visitedMaps[2], which belongs to map 158.
                                        visitedMaps[mobTemplateId - 198] = true;
                                        // The run ends only when all three maps have been seen
                                        // fully empty, in any order across rotations.
                                        if (visitedMaps[0] && visitedMaps[1] && visitedMaps[2]) {
                                            AutoManager.finish();
                                            break done;
                                        }
                                    }
                                    // move on to the next of the three cave maps
                                    switch (mobTemplateId) {
                                        case 198:
                                            mobTemplateId = 199;
                                            mapId = 157;
                                            // This runs only when wrapping from template 198, so
                                            // the level goes from 0 to 4 after the first full pass
                                            // over all three maps.
                                            if (mobLevel == 0) {
                                                mobLevel = 4;
                                            }
                                            break;
                                        case 199:
                                            mobTemplateId = 200;
                                            mapId = 158;
                                            break;
                                        case 200:
                                            mobTemplateId = 198;
                                            mapId = 159;
                                            break;
                                        default:
                                            break;
                                    }
                                    // The tick ends after choosing the next map; travel happens on
                                    // a later tick through goToMap.
                                    break done;
                                }
                            }
                        }
                    }
                    // Revive is only tried by class 6 while alive and in a party, and it is
                    // checked before any attack, so a fallen member takes precedence over hunting.
                    if (Char.autoRevive
                            && GameMap.party.size() > 0
                            && me.classId == 6
                            && me.hp > 0) {
                        for (int i = 0; i < me.skills.size(); i++) {
                            FrameTimer skill = (FrameTimer) me.skills.elementAt(i);
                            // Only the first skill of type 4 is considered; the break below stops
                            // the search whether or not it was usable.
                            if (skill != null && skill.definition.type == 4) {
                                if (!skill.isActive()) {
                                    for (int j = 0; j < GameMap.party.size(); j++) {
                                        PartyMember member = (PartyMember) GameMap.party.elementAt(j);
                                        // Skips the player's own entry and members with no loaded
                                        // character, so only a visible fallen ally is handled.
                                        if (member.memberId != me.id
                                                && member.character != null
                                                && member.character.hp <= 0) {
                                            try {
                                                Char fallen = member.character;
                                                // The player walks to the ally only when more than
                                                // 50 away on either axis; the sleeps give the move
                                                // and target selection time before the skill is
                                                // marked as used.
                                                if (Math.abs(me.x - fallen.x) > 50
                                                        || Math.abs(me.y - fallen.y) > 50) {
                                                    Char.moveTo(fallen.x, fallen.y);
                                                }
                                                Thread.sleep(500L);
                                                Service.getInstance().selectTarget(member.memberId);
                                                skill.startTime = System.currentTimeMillis();
                                                skill.blinking = true;
                                                Thread.sleep(1000L);
                                                break done;
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // Attacks only a target that matches both template and level, so a fallback
                    // mob of another level chosen above is never hit.
                    if (BaseTask.selectedSkill != null && target != null
                            && target.active
                            && target.templateId == mobTemplateId
                            && target.level == mobLevel) {
                        FrameTimer skill = BaseTask.selectedSkill;
                        // Switching is tried only while the selected skill is still active, and
                        // the loop takes the first candidate that passes the checks below; if none
                        // passes, the selected skill is used unchanged.
                        if (BaseTask.selectedSkill.isActive() && Char.autoSwitchSkill) {
                            FrameTimer chosen = skill;
                            int i = 0;
                            while (true) {
                                skill = chosen;
                                if (i >= me.skills.size()) {
                                    break;
                                }
                                FrameTimer candidate = (FrameTimer) me.skills.elementAt(i);
                                FrameTimer next = chosen;
                                check: {
                                    if (candidate != null) {
                                        next = chosen;
                                        // A candidate counts as ready up to 300 ms before its
                                        // cooldown ends, for example cooldown 1000 and 750 elapsed
                                        // gives 750 >= 700.
                                        if (System.currentTimeMillis() - candidate.startTime
                                                >= candidate.cooldown - 300L) {
                                            InterruptedException e;
                                            interrupted: {
                                                use: {
                                                    boolean affectable;
                                                    try {
                                                        if (false) {
                                                            throw (InterruptedException) null;
                                                        }
                                                        // Buffs need special ids 67 to 72 to be allowed by
                                                        // the settings, id 31 to be allowed by useAllSkills,
                                                        // and id 15 to wait until HP is below hpPercent.
                                                        if (candidate.definition.type == 2) {
                                                            if ((me.specialState == null && Char.useSpecialSkills
                                                                    || candidate.definition.id < 67
                                                                    || candidate.definition.id > 72)
                                                                    && (Char.useAllSkills || candidate.definition.id != 31)
                                                                    && (candidate.definition.id != 15
                                                                    || me.hp < me.maxHp * Char.hpPercent / 100)) {
                                                                // Seconds are compared with each effect's index as
                                                                // its start time, so remaining time is
                                                                // effect.seconds minus elapsed seconds; a buff with
                                                                // no such lasting effect is chosen.
                                                                int now = (int) (System.currentTimeMillis() / 1000L);
                                                                int k = 0;
                                                                // skip the buff while its effect still lasts at least two seconds
                                                                while (true) {
                                                                    if (k >= me.effects.size()) {
                                                                        break use;
                                                                    }
                                                                    Slot effect = (Slot) me.effects.elementAt(k);
                                                                    // Skill 58 also counts any effect of entry type 7 as
                                                                    // its own.
                                                                    if (effect != null
                                                                            && (effect.entry.id == candidate.definition.effectId
                                                                            || candidate.definition.id == 58
                                                                            && effect.entry.type == 7)
                                                                            && effect.seconds - (now - effect.index) >= 2) {
                                                                        break;
                                                                    }
                                                                    k++;
                                                                }
                                                            }
                                                            break check;
                                                        }
                                                        // Against a level 0 target above half HP, a type 3
                                                        // skill is chosen, except skill 4, which is held
                                                        // back unless hpGuard is on and HP is below
                                                        // hpPercent.
                                                        if (candidate.definition.type == 3
                                                                && target.level == 0
                                                                && target.hp > target.maxHp / 2) {
                                                            if (candidate.definition.id == 4
                                                                    && (!Char.hpGuard
                                                                    || me.hp >= me.maxHp * Char.hpPercent / 100)) {
                                                                break check;
                                                            }
                                                            break use;
                                                        }
                                                        // Only ids 7, 16, 25, 34 and 43 get past this check,
                                                        // and all other ids are skipped. 7 and 16 are
                                                        // skipped on a vulnerable level 0 target below half
                                                        // HP, 25 and 34 are used only on an immune target,
                                                        // and 43 is used only when the target is affectable.
                                                        if (candidate.definition.id != 7
                                                                && candidate.definition.id != 16
                                                                && candidate.definition.id != 25
                                                                && candidate.definition.id != 34
                                                                && candidate.definition.id != 43
                                                                || target.level == 0
                                                                && target.hp < target.maxHp / 2
                                                                && (candidate.definition.id == 7 || candidate.definition.id == 16)
                                                                && target.vulnerable
                                                                || (candidate.definition.id == 25 || candidate.definition.id == 34)
                                                                && !target.immune) {
                                                            break check;
                                                        }
                                                        if (candidate.definition.id != 43) {
                                                            break use;
                                                        }
                                                        affectable = target.affectable;
                                                    } catch (InterruptedException e1) {
                                                        e = e1;
                                                        break interrupted;
                                                    }
                                                    if (!affectable) {
                                                        break check;
                                                    }
                                                }
                                                // A chosen candidate is used after a 500 ms pause,
                                                // and the loop stops.
                                                try {
                                                    Thread.sleep(500L);
                                                    skill = candidate;
                                                    break;
                                                } catch (InterruptedException e1) {
                                                    // When the pause is interrupted, the candidate still
                                                    // becomes the fallback choice and the search
                                                    // continues with the next skill.
                                                    e = e1;
                                                    chosen = candidate;
                                                }
                                            }
                                            e.printStackTrace();
                                            next = chosen;
                                        }
                                    }
                                    chosen = next;
                                }
                                i++;
                            }
                        }
                        // Only type 1 and type 3 skills need range: primaryValue bounds the
                        // horizontal distance and secondaryValue the vertical one, and moving
                        // happens before the skill is sent.
                        if ((skill.definition.type == 1 || skill.definition.type == 3)
                                && (MathUtil.absValue(me.x - target.x) > skill.primaryValue
                                || MathUtil.absValue(me.y - target.y) > skill.secondaryValue)) {
                            moveToMob(target);
                        }
                        Service.getInstance().selectSkill(skill.definition.id);
                        if (skill.definition.type == 2) {
                            Service.getInstance().useBuff();
                        } else {
                            // Both static lists are rebuilt for every attack; targetChars is only
                            // cleared here, so the attack carries mobs only.
                            BaseTask.targetMobs.removeAllElements();
                            BaseTask.targetChars.removeAllElements();
                            if (target != null) {
                                BaseTask.targetMobs.addElement(target);
                                // Extra mobs are added only within 100 across and 50 up or down of
                                // the target, and only until skill.tertiaryValue entries are reached.
                                for (int i = 0; i < GameMap.mobs.size()
                                        && BaseTask.targetMobs.size() + BaseTask.targetChars.size() < skill.tertiaryValue; i++) {
                                    Mob other = (Mob) GameMap.mobs.elementAt(i);
                                    if (other.status != 0
                                            && other.status != 1 && !other.equals(target)
                                            && target.x - 100 <= other.x
                                            && other.x <= target.x + 100
                                            && target.y - 50 <= other.y
                                            && other.y <= target.y + 50) {
                                        BaseTask.targetMobs.addElement(other);
                                    }
                                }
                            }
                            Service.getInstance().sendAttack(BaseTask.targetMobs, BaseTask.targetChars, 1);
                        }
                        // The attack is already sent above. This step only records the use, and
                        // only once the full cooldown has passed.
                        if (System.currentTimeMillis() - skill.startTime >= skill.cooldown) {
                            skill.startTime = System.currentTimeMillis();
                            skill.blinking = true;
                        }
                        // This timestamp drives both the 5 second retarget check and the 1 second
                        // wait before leaving an empty map.
                        lastActionTime = System.currentTimeMillis();
                        // After skill 15 the tick thread is held for 2 seconds before returning.
                        if (skill.definition.id == 15) {
                            try {
                                Thread.sleep(2000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Runs after every tick spent on the right map, including ticks that finish the run,
            // rotate maps, revive an ally or are paused.
            setWaypoint(-1);
        }
    }

    @Override
    public final String toString() {
        // The label shows the current mobLevel, so it changes from 0 to 4 after the first full
        // rotation.
        return new StringBuffer("Hang 9x Lvl ")
            .append(mobLevel)
            .toString();
    }
}
