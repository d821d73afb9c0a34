/*
 * Runs an automated escort routine, one step per onTick call. Each tick revives the player if HP
 * is zero, travels to map 33 in the zone captured at construction, and otherwise checks the task.
 * While the player is at stage 17 and not yet on the task's last child step, it stays near the
 * followed character, picks a buff skill or the default skill, and attacks a hostile player or a
 * live mob near that character. It then drinks MP and HP potions below the percent thresholds that
 * values and setValues read and write. Once that task condition fails, it calls
 * AutoManager.finish.
 */
package app.io5;

import java.util.Vector;

import app.AutoManager;
import app.BaseTask;
import app.Service;
import app.io.Slot;
import game.Char;
import game.GameMap;
import game.Mob;
import game.FrameTimer;
import game.Utils;
import i.MathUtil;

public final class WorkerThread
extends BaseTask {
    /**
     * Captures the zone the player is in at creation, so that later goToMap calls return to map 33
     * in that same zone rather than in whatever zone is current then.
     */
    public WorkerThread() {
        super.init();
        zoneId = GameMap.currentZoneId;
    }

    /** The HP and MP percents under which it heals and drinks, as the text box shows them. */
    public static String values() {
        // Joins the two static thresholds with a single space, HP first, which is the same order
        // and separator that setValues expects.
        return Char.hpHealPercent + " " + Char.mpHealPercent;
    }

    /** The HP and MP percents typed in that order, space-separated; a line without the two numbers changes nothing. */
    public static boolean setValues(String text) {
        // Both numbers are parsed before either field is written. A missing second piece or a
        // non-number therefore throws before any assignment, and the RuntimeException catch leaves
        // both thresholds untouched. For example, "50 30" sets HP to 50 and MP to 30, while "50"
        // changes nothing and returns false.
        String[] values = Utils.splitString(text, " ");
        try {
            int hp = Integer.parseInt(values[0]);
            Char.mpHealPercent = Integer.parseInt(values[1]);
            Char.hpHealPercent = hp;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Moves to the target's coordinates and focuses it, then pauses 100 ms so the move can take
     * effect before the caller acts. A null target does nothing. An interruption during the pause
     * is printed and swallowed.
     */
    private static void moveToChar(Char target) {
        if (target != null) {
            try {
                Char myChar = Char.myChar();
                Char.moveTo(target.x,
                        target.y);
                myChar.focusedChar = target;
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onTick() {
        // Index where the effect scan in the HP branch begins. It is always zero, so every effect
        // is checked.
        int start = 0;
        if (Char.myChar().hp
        <= 0) {
            BaseTask.revive();
        } else if (GameMap.currentMapId
                != 33) {
            goToMap(33,
                    zoneId,
                    -1, -1);
        } else {
            Char myChar = Char.myChar();
            // Runs only while the task index is below the last child step. With five children,
            // indexes 0 to 3 run the escort, and index 4 falls to AutoManager.finish.
            if (myChar.stage
                    == 17
                    && myChar.task.index
                    < myChar.task.children.length
                    - 1) {
                if (myChar.followChar
                        == null) {
                    try {
                        // With no followed character yet, sends request 17 and waits two seconds.
                        // The tick then returns, so the attack and healing steps only run once a
                        // character is followed.
                        Service.getInstance().request(17,
                                0, 0);
                        Thread.sleep(2000L);
                        return;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Closes the gap to the followed character only when it exceeds 200 units, so
                // small drifts do not cause constant moving.
                if (MathUtil.distance(myChar.x,
                        myChar.y,
                        myChar.followChar.x,
                        myChar.followChar.y)
                        > 200) {
                    moveToChar(myChar.followChar);
                }
                Char player = Char.myChar();
                FrameTimer skill = BaseTask.defaultSkill;
                if (Char.autoBuff) {
                    // Pick a ready buff skill whose effect is not active on the player yet.
                    int i1 = 0;
                    // lastSkill is the fallback. Each outer pass resets skill to it, so if no
                    // candidate qualifies, the default skill is used. Interruption during the
                    // pause turns that candidate into the new fallback.
                    FrameTimer lastSkill = skill;
                    skillSearch: while (true) {
                        skill = lastSkill;
                        if (i1 >= player.skills.size()) {
                            break;
                        }
                        skill = (FrameTimer) player.skills.elementAt(i1);
                        // Only type 2 skills that are not active qualify. Skill 47 qualifies only
                        // when HP is under the heal threshold. For example, with maxHp 1000 and a
                        // threshold of 40, HP must be under 400.
                        if (skill != null
                                && !skill.isActive()
                                && skill.definition.type
                                == 2
                                && (skill.definition.id
                                != 47
                                || player.hp
                                < player.maxHp
                                * Char.hpHealPercent
                                / 100)) {
                            int i2 = 0;
                            while (true) {
                                int found;
                                // Scans the player's effects for one whose id matches this skill's
                                // effectId. A match sets found to 1 and moves on to the next
                                // skill, because that buff is already on the player.
                                if (i2 < player.effects.size()) {
                                    Slot effect = (Slot) player.effects.elementAt(i2);
                                    if (effect == null
                                            || effect.entry.id
                                            != skill.definition.effectId) {
                                        i2++;
                                        continue;
                                    }
                                    found = 1;
                                } else {
                                    found = 0;
                                }
                                if (found == 0) {
                                    try {
                                        // No matching effect means the buff is missing, so this
                                        // skill is chosen. The half-second pause runs before the
                                        // search stops.
                                        Thread.sleep(500L);
                                        break skillSearch;
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        lastSkill = skill;
                                    }
                                }
                                break;
                            }
                        }
                        i1++;
                    }
                }
                attack: {
                    // A chosen buff skill is sent through useBuff instead of an attack. Any other
                    // skill goes on to target selection.
                    if (skill.definition.type
                            == 2) {
                        Service.getInstance()
                                .useBuff();
                    } else {
                        Char self = Char.myChar();
                        Char enemy;
                        // Look for a hostile player close to the followed character.
                        findPlayer: {
                            if (self.followChar
                                    != null) {
                                Vector chars = GameMap.chars;
                                for (int i1 = 0; i1 < chars.size(); i1++) {
                                    enemy = (Char) chars.elementAt(i1);
                                    // A player qualifies when they are not in state 14, 5 or 15,
                                    // and when either side has pkType 3, both have pkType 1, or
                                    // their id matches the player's duel target or enemy id. They
                                    // must also be within 200 units of the followed character. The
                                    // first match in list order wins.
                                    if (enemy != null
                                            && enemy.state
                                            != 14
                                            && enemy.state
                                            != 5
                                            && enemy.state
                                            != 15
                                            && (enemy.pkType
                                            == 3
                                            || self.pkType
                                            == 3
                                            || enemy.pkType
                                            == 1
                                            && self.pkType
                                            == 1
                                            || self.duelTargetId
                                            >= 0
                                            && self.duelTargetId
                                            == enemy.id
                                            || self.enemyId
                                            >= 0
                                            && self.enemyId
                                            == enemy.id)
                                            && MathUtil.distance(enemy.x,
                                            enemy.y,
                                            self.followChar.x,
                                            self.followChar.y)
                                            < 200) {
                                        break findPlayer;
                                    }
                                }
                            }
                            enemy = null;
                        }
                        if (enemy != null) {
                            // Moves only when the target is within 200 of the followed character
                            // and outside the skill's reach on either axis. For example, with
                            // primaryValue 100, player x 300 and enemy x 450, the gap of 150
                            // exceeds 100, so the player moves.
                            if (MathUtil.distance(enemy.x,
                                    enemy.y,
                                    player.followChar.x,
                                    player.followChar.y)
                                    < 200
                                    && (MathUtil.absValue(player.x
                                    - enemy.x)
                                    > skill.primaryValue
                                    || MathUtil.absValue(player.y
                                    - enemy.y)
                                    > skill.secondaryValue)) {
                                moveToChar(enemy);
                            }
                            Service.getInstance()
                                    .selectSkill(skill.definition.id);
                            // Both shared target lists are cleared before one target is added, so
                            // each attack carries exactly one enemy. The last argument is 2 for a
                            // player attack.
                            BaseTask.targetMobs.removeAllElements();
                            BaseTask.targetChars.removeAllElements();
                            BaseTask.targetChars.addElement(enemy);
                            Service.getInstance()
                                    .sendAttack(BaseTask.targetMobs,
                                    BaseTask.targetChars,
                                    2);
                        } else {
                            Char hunter = Char.myChar();
                            Mob mob;
                            // Look for a live mob close to the followed character.
                            findMob: {
                                if (hunter.followChar
                                        != null) {
                                    Vector mobs = GameMap.mobs;
                                    for (int i1 = 0; i1 < mobs.size(); i1++) {
                                        mob = (Mob) mobs.elementAt(i1);
                                        // Mobs count only with HP above zero and a status other
                                        // than 0 or 1, and only within 200 of the followed
                                        // character.
                                        if (mob != null
                                                && mob.hp
                                                > 0
                                                && mob.status
                                                != 0
                                                && mob.status
                                                != 1
                                                && MathUtil.distance(mob.x,
                                                mob.y,
                                                hunter.followChar.x,
                                                hunter.followChar.y)
                                                < 200) {
                                            break findMob;
                                        }
                                    }
                                }
                                mob = null;
                            }
                            if (mob == null) {
                                // With no player or mob to hit, the whole attack block is skipped,
                                // including the cooldown update below.
                                break attack;
                            }
                            if (MathUtil.distance(mob.x,
                                    mob.y,
                                    player.followChar.x,
                                    player.followChar.y)
                                    < 200
                                    && (MathUtil.absValue(player.x
                                    - mob.x)
                                    > skill.primaryValue
                                    || MathUtil.absValue(player.y
                                    - mob.y)
                                    > skill.secondaryValue)) {
                                moveToMob(mob);
                            }
                            Service.getInstance()
                                    .selectSkill(skill.definition.id);
                            BaseTask.targetMobs.removeAllElements();
                            BaseTask.targetChars.removeAllElements();
                            // The same single-target rule applies here, but with the mob list and
                            // attack kind 1.
                            BaseTask.targetMobs.addElement(mob);
                            Service.getInstance()
                                    .sendAttack(BaseTask.targetMobs,
                                    BaseTask.targetChars,
                                    1);
                        }
                    }
                    // Restarts the skill's cooldown timer and sets it blinking only once the
                    // previous cooldown has fully passed. An attack made earlier does not reset
                    // the timer.
                    if (System.currentTimeMillis()
                            - skill.startTime
                            >= skill.cooldown) {
                        skill.startTime = System.currentTimeMillis();
                        skill.blinking = true;
                    }
                }
                // Uses potion 17 when MP drops below the MP percent of the maximum. For example,
                // maxMp 1000 at 30 percent gives a limit of 300.
                if (Char.myChar().mp
                        < Char.myChar().maxMp
                        * Char.mpHealPercent
                        / 100) {
                    Char.myChar()
                            .usePotion(17);
                }
                // Low HP: use a potion unless an effect of type 21 still has two or more seconds left.
                if (Char.myChar().hp
                        < Char.myChar().maxHp
                        * Char.hpHealPercent
                        / 100) {
                    // This uses whole seconds, the same unit as the effect's start and length. For
                    // example, a duration of 10 started 9 s ago leaves 1 s, which is under 2, so
                    // the potion is used.
                    int nowSeconds = (int) (System.currentTimeMillis() / 1000L);
                    // Any type 21 effect with two or more seconds left makes the tick return
                    // without drinking, so the potion is held while that effect still runs.
                    for (int i2 = start; i2
                            < Char.myChar().effects
                            .size(); i2++) {
                        Slot effect = (Slot) Char.myChar().effects
                                .elementAt(i2);
                        if (effect.entry.type
                                == 21
                                && effect.seconds
                                - (nowSeconds
                                - effect.index)
                                >= 2) {
                            return;
                        }
                    }
                    // Drinks potion 16, then returns immediately.
                    Char.myChar()
                            .usePotion(16);
                    return;
                }
            } else {
                // Reached when the stage is not 17 or the task is on its last step, so automation
                // ends here.
                AutoManager.finish();
            }
        }
    }

    @Override
    public final String toString() {
        // Returns the fixed label this task reports through toString.
        return "Dẫn trẻ";
    }
}
