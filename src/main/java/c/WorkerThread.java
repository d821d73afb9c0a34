/*
 * Runs one tick of an automated routine tied to a task and a companion. Each call checks the local
 * player's HP, the current map and the task step. It then stays near the companion and picks a
 * skill. It attacks a nearby hostile player, or else a mob, and finally tops up MP and HP with
 * items. State is shared through static game objects (Player.getMyPlayer(), GameScreen lists and
 * the BaseWorker target vectors). When the task reaches its last step, control passes to
 * AutoManager.onTaskFinished.
 */
package c;

public final class WorkerThread extends BaseWorker {
  
  public WorkerThread() {
    super.init();
    // The zone id captured here is the zone later passed to pause whenever the player is off map
    // 33.
    numQueue = MapInfo.zoneId;
  }
  
  @Override
  public final void run() {    
    // A dead player stops the worker before any other check runs.
    if (Player.getMyPlayer().hp <= 0) {
      stop(true);
    } else if (MapInfo.mapId != 33) {
      // Off map 33, the tick only calls pause with map 33 and the stored zone.
      pause(33, numQueue, -1, -1);
    } else {
      Player me = Player.getMyPlayer();
      // The routine runs only while taskId is 17 and the step index is before the last step; with
      // 4 steps, indices 0 to 2 run it and index 3 finishes the task.
      if ((me.taskId == 17) && (me.task.index < me.task.steps.length - 1)) {
        if (me.companion == null)
        {
            // With no companion, requestAction(17, 0, 0) is sent and the tick ends after a 2 s
            // sleep.
            try {
                GameScreen.requestAction(17, 0, 0);
                Thread.sleep(2000L);
                return;
            } catch (InterruptedException ex) {
          	  ex.printStackTrace();
            }
        }
        // Beyond 200 units, the player first moves to the companion.
        if (MathUtil.distance(me.x, me.y, me.companion.x, me.companion.y) > 200)
          approach(me.companion);
        
        Player player = Player.getMyPlayer();
        Skill skill = BaseWorker.attackSkill;
        if (Player.autoBuff) {
          // Use the first ready buff skill whose effect is not active yet
          Skill fallback = skill;
          Skill chosen = null;
          for (int i = 0; i < player.skills.size(); i++) {
            Skill candidate = (Skill) player.skills.elementAt(i);
            // A candidate must be off cooldown and of template type 2, and skill 47 also needs HP
            // below hpPercent of maxHp; with maxHp 1000 and hpPercent 40 the limit is 400.
            if ((candidate != null) && (!candidate.isCoolingDown()) && (candidate.template.type == 2)
                && ((candidate.template.id != 47) || (player.hp < player.maxHp * Player.hpPercent / 100))) {
              boolean active = false;
              // A buff counts as active when any current effect's type equals its effectType.
              for (int j = 0; j < player.effects.size(); j++) {
                Effect effect = (Effect) player.effects.elementAt(j);
                if ((effect != null) && (effect.template.type == candidate.template.effectType)) {
                  active = true;
                  break;
                }
              }
              if (!active) {
                // The first inactive buff is chosen after a 500 ms pause; if that pause is
                // interrupted, the buff becomes only the fallback and scanning continues.
                try {
                  Thread.sleep(500L);
                  chosen = candidate;
                  break;
                } catch (InterruptedException e) {
                  e.printStackTrace();
                  fallback = candidate;
                }
              }
            }
          }
          skill = chosen != null ? chosen : fallback;
        }
        
        attack: {
          // Type-2 skills go through useBuff instead of choosing a target.
          if (skill.template.type == 2) {
            Controller.getInstance().useBuff();
          } else {
            // Look for a hostile player near the companion
            Player current = Player.getMyPlayer();
            Player enemy = null;
            if (current.companion != null) {
              ObjectVector players = GameScreen.players;
              for (int i = 0; i < players.size(); i++) {
                Player candidate = (Player) players.elementAt(i);
                // Players in states 14, 5 or 15 are skipped; the rest must be within 200 of the
                // companion and PK-compatible: either pkType is 3, both are 1, or their clanId
                // matches our enemy clan or team id.
                if ((candidate != null) && (candidate.state != 14) && (candidate.state != 5) && (candidate.state != 15)
                    && ((candidate.pkType == 3) || (current.pkType == 3)
                        || ((candidate.pkType == 1) && (current.pkType == 1))
                        || ((current.enemyClanId >= 0) && (current.enemyClanId == candidate.clanId))
                        || ((current.enemyTeamId >= 0) && (current.enemyTeamId == candidate.clanId)))
                    && (MathUtil.distance(candidate.x, candidate.y, current.companion.x, current.companion.y) < 200)) {
                  enemy = candidate;
                  break;
                }
              }
            }
            if (enemy != null) {
              // Movement happens only when the target is beyond the skill's dx or dy reach.
              if ((MathUtil.distance(enemy.x, enemy.y, player.companion.x, player.companion.y) < 200)
                  && ((MathUtil.abs(player.x - enemy.x) > skill.dx) || (MathUtil.abs(player.y - enemy.y) > skill.dy)))
                approach(enemy);
              Controller.getInstance().changeSkill(skill.template.id);
              // Both target vectors are cleared so exactly one target is sent; the last argument
              // is 2 for a player and 1 for a mob.
              BaseWorker.targetMobs.removeAllElements();
              BaseWorker.targetPlayers.removeAllElements();
              BaseWorker.targetPlayers.addElement(enemy);
              Controller.getInstance().attack(BaseWorker.targetMobs, BaseWorker.targetPlayers, 2);
            } else {
              // Otherwise look for a living mob near the companion
              Player self = Player.getMyPlayer();
              Mob mob = null;
              if (self.companion != null) {
                ObjectVector mobs = GameScreen.mobs;
                for (int i = 0; i < mobs.size(); i++) {
                  Mob candidate = (Mob) mobs.elementAt(i);
                  if ((candidate != null) && (candidate.hp > 0) && (candidate.status != 0) && (candidate.status != 1)
                      && (MathUtil.distance(candidate.x, candidate.y, self.companion.x, self.companion.y) < 200)) {
                    mob = candidate;
                    break;
                  }
                }
              }
              // With no mob, the labelled block is left, skipping the cooldown step, but the MP
              // and HP checks still run.
              if (mob == null)
                break attack;
              if ((MathUtil.distance(mob.x, mob.y, player.companion.x, player.companion.y) < 200)
                  && ((MathUtil.abs(player.x - mob.x) > skill.dx) || (MathUtil.abs(player.y - mob.y) > skill.dy)))
                moveToMob(mob);
              Controller.getInstance().changeSkill(skill.template.id);
              BaseWorker.targetMobs.removeAllElements();
              BaseWorker.targetPlayers.removeAllElements();
              BaseWorker.targetMobs.addElement(mob);
              Controller.getInstance().attack(BaseWorker.targetMobs, BaseWorker.targetPlayers, 1);
            }
          }
          // lastTimeUsed and justUsed are updated at most once per cooldown, even in silent mode,
          // where no key is pressed.
          if (System.currentTimeMillis() - skill.lastTimeUsed >= skill.coolDown) {
            skill.lastTimeUsed = System.currentTimeMillis();
            skill.justUsed = true;
            if (!AutoManager.silentMode)
              player.useSkillKey(GameScreen.skillKeys[skill.template.id], 0);
          }
        }
        
        // Thresholds use integer division; maxMp 250 with mpPercent 30 gives 75.
        if (Player.getMyPlayer().mp < Player.getMyPlayer().maxMp * Player.mpPercent / 100)
          Player.getMyPlayer().useItem(17);
        if (Player.getMyPlayer().hp < Player.getMyPlayer().maxHp * Player.hpPercent / 100) {
          int now = (int) (System.currentTimeMillis() / 1000L);
          for (int i = 0; i < Player.getMyPlayer().effects.size(); i++) {
            Effect effect = (Effect) Player.getMyPlayer().effects.elementAt(i);
            // Effect 21 still lasts at least two more seconds
            if ((effect.template.id == 21) && (effect.timeLength - (now - effect.timeStart) >= 2))
              return;
          }
          Player.getMyPlayer().useItem(16);
        }
      } else {
        AutoManager.onTaskFinished();
      }
    }
  }
  
  // Moves next to the given player and focuses it
  private static void approach(Player target){
	  // A null target is ignored; an interrupted 100 ms sleep is only printed.
	  if(target != null){
		  try {
			Player me = Player.getMyPlayer();
			Player.moveTo(target.x, target.y);
			me.focusedPlayer = target;
			Thread.sleep(100L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	  }
  }
  
  @Override
  public final String toString() {
    // Returns a fixed label as the worker's string form.
    return "Dẫn trẻ";
  }
  
}
