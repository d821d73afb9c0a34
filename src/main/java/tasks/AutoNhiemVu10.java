/*
 * Drives a staged script of game actions: state.phase picks the stage, and state.runner.step picks
 * the action within it, so whatever advances those counters sets the order. Most stages do one of
 * two things. Some tap dialog options on the view for the table chosen by status, with
 * Panel.waitIdle after each tap. Others act only when Session.mode already holds an expected
 * number, and otherwise send a command carrying that number. canRun judges readiness from the
 * phase alone.
 */
package tasks;

public class AutoNhiemVu10
        extends BaseTask {

  /**
   * Each call acts only on the current (state.phase, state.runner.step) pair. Phases above 8 fall
   * to default and do nothing, as do steps a phase does not list. This method body assigns neither
   * counter.
   */
  public void runStep(TaskState state, byte step, byte status) {
    switch (state.phase) {
      case 0:
        // Scans the table rows for status from top to bottom and sends the index of the first row
        // whose first cell equals the literal string. If no row matches, nothing is sent.
        Table tableHead = GameData.rows[status];
        for (int i = 0; i < tableHead.cells.length; i++) {
          if (tableHead.cells[i][0].equals("Nói chuyện")) {
            Bridge.send(status, i, 0);
            Panel.waitIdle();
            break;
          }
        }
        break;

      case 1:
        // Steps 0 to 4 tap options 1, 0, 1, 2, 0 in turn. Only step 0 sends (status, 0, 0) through
        // Bridge before its tap.
        if (state.runner.step == 0) {
          Bridge.send(status, 0, 0);
          GameContext.getView()
              .tap(status, 1);
          Panel.waitIdle();
        } else if (state.runner.step == 1) {
          GameContext.getView()
              .tap(status, 0);
          Panel.waitIdle();
        } else if (state.runner.step == 2) {
          GameContext.getView()
              .tap(status, 1);
          Panel.waitIdle();
        } else if (state.runner.step == 3) {
          GameContext.getView()
              .tap(status, 2);
          Panel.waitIdle();
        } else if (state.runner.step == 4) {
          GameContext.getView()
              .tap(status, 0);
          Panel.waitIdle();
        }
        break;

      case 2:
        if (state.runner.step == 0) {
          // start(0) is skipped when the first item slot is null, but waitIdle still runs either
          // way.
          if (state.items[0] != null) {
            GameContext.getView()
                .start(0);
          }
          Panel.waitIdle();
        } else if (state.runner.step == 1) {
          // The mode check gates the interaction. When Session.mode is already 22, the target is
          // set to -1 and interact runs. Otherwise only sendCommand(22, ...) is issued and this
          // call does not interact. Later phases repeat this pattern with other mode numbers.
          if (Session.mode == 22) {
            selectTarget(-1);
            interact(0, 1);
          } else {
            sendCommand(22, -1, -1, -1);
          }
        }
        break;

      case 3:
        if (state.runner.step == 0) {
          // Thread.sleep comes first, so an interrupt skips both the send and the choose. The
          // catch then falls to the step checks below, none of which match step 0, so the case
          // ends with nothing sent.
          try {
            Thread.sleep(2000L);
            Bridge.send(4, 0, 0);
            GameContext.getView()
                .choose(9, 0, 3);
            Panel.waitIdle();
            break;
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        if (state.runner.step == 1) {
          if (state.items[0] != null) {
            GameContext.getView()
                .start(0);
          }
          Panel.waitIdle();
        } else if (state.runner.step == 2) {
          if (Session.mode == 23) {
            selectTarget(-1);
            interact(1, 1);
          } else {
            sendCommand(23, -1, -1, -1);
          }
        } else if (state.runner.step == 3) {
          if (Session.mode == 23) {
            selectTarget(-1);
            interact(2, 1);
          } else {
            sendCommand(23, -1, -1, -1);
          }
        }
        break;

      case 4:
        if (state.runner.step == 0) {
          if (Session.mode == 21) {
            selectTarget(-1);
            interact(-1, 1);
          } else {
            sendCommand(21, -1, -1, -1);
          }
        } else if (state.runner.step == 1) {
          if (Session.mode == 21) {
            // Unlike step 0, steps 1 and 2 pass explicit targets 209 and 210 with interact indices
            // 3 and 4. Step 2 also requires mode 23 rather than 21.
            selectTarget(209);
            interact(3, 1);
          } else {
            sendCommand(21, -1, -1, -1);
          }
        } else if (state.runner.step == 2) {
          if (Session.mode == 23) {
            selectTarget(210);
            interact(4, 1);
          } else {
            sendCommand(23, -1, -1, -1);
          }
        }
        break;

      case 5:
        if (state.runner.step == 0) {
          if (Session.mode == 20) {
            selectTarget(-1);
            interact(3, 1);
          } else {
            sendCommand(20, -1, -1, -1);
          }
        } else if (state.runner.step == 1) {
          if (Session.mode == 20) {
            selectTarget(211);
            interact(54, 1);
          } else {
            sendCommand(20, -1, -1, -1);
          }
        }
        break;

      case 6:
        if (state.runner.step == 0) {
          if (Session.mode == 26) {
            selectTarget(-1);
            interact(-1, 1);
          } else {
            sendCommand(26, -1, -1, -1);
          }
        } else if (state.runner.step == 1) {
          try {
            // Steps 1 to 3 send commands 2, 71 and 26 with -2 as the second argument, then pause
            // 500 ms. Because the pause follows the send, an interrupt only cuts the pause short.
            super.sendCommand(2, -2, -1, -1);
            Thread.sleep(500L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        } else if (state.runner.step == 2) {
          try {
            super.sendCommand(71, -2, -1, -1);
            Thread.sleep(500L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        } else if (state.runner.step == 3) {
          try {
            super.sendCommand(26, -2, -1, -1);
            Thread.sleep(500L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        break;

      case 7:
        if (state.runner.step == 0) {
          if (Session.mode == 71) {
            selectTarget(-1);
            interact(-1, 1);
          } else {
            sendCommand(71, -1, -1, -1);
          }
        } else if (state.runner.step == 1) {
          // The command number here is the step parameter of runStep, not state.runner.step. Steps
          // 1 to 15 form three groups of five taps: 1,0,1,1,2, then 2,0,2,2,1, then 0,1,2,2,1.
          // Steps 1, 6 and 11 each send (status, 0, 0) through Bridge before their tap.
          super.sendCommand(step, -2, -1, -1);
          Bridge.send(status, 0, 0);
          GameContext.getView()
              .tap(status, 1);
          Panel.waitIdle();
        } else if (state.runner.step == 2) {
          GameContext.getView()
              .tap(status, 0);
          Panel.waitIdle();
        } else if (state.runner.step == 3) {
          GameContext.getView()
              .tap(status, 1);
          Panel.waitIdle();
        } else if (state.runner.step == 4) {
          GameContext.getView()
              .tap(status, 1);
          Panel.waitIdle();
        } else if (state.runner.step == 5) {
          GameContext.getView()
              .tap(status, 2);
          Panel.waitIdle();
        } else if (state.runner.step == 6) {
          Bridge.send(status, 0, 0);
          GameContext.getView()
              .tap(status, 2);
          Panel.waitIdle();
        } else if (state.runner.step == 7) {
          GameContext.getView()
              .tap(status, 0);
          Panel.waitIdle();
        } else if (state.runner.step == 8) {
          GameContext.getView()
              .tap(status, 2);
          Panel.waitIdle();
        } else if (state.runner.step == 9) {
          GameContext.getView()
              .tap(status, 2);
          Panel.waitIdle();
        } else if (state.runner.step == 10) {
          GameContext.getView()
              .tap(status, 1);
          Panel.waitIdle();
        } else if (state.runner.step == 11) {
          Bridge.send(status, 0, 0);
          GameContext.getView()
              .tap(status, 0);
          Panel.waitIdle();
        } else if (state.runner.step == 12) {
          GameContext.getView()
              .tap(status, 1);
          Panel.waitIdle();
        } else if (state.runner.step == 13) {
          GameContext.getView()
              .tap(status, 2);
          Panel.waitIdle();
        } else if (state.runner.step == 14) {
          GameContext.getView()
              .tap(status, 2);
          Panel.waitIdle();
        } else if (state.runner.step == 15) {
          GameContext.getView()
              .tap(status, 1);
          Panel.waitIdle();
        }
        break;

      case 8:
        if (state.runner.step == 0) {
          if (Session.mode == 26) {
            selectTarget(-1);
            interact(-1, 1);
          } else {
            sendCommand(26, -1, -1, -1);
          }
        } else {
          // Every step other than 0 lands here, so the command, the request and the row search all
          // repeat for step 1 and for any higher value.
          super.sendCommand(step, -2, -1, -1);
          // Bridge.request(status) is issued before GameData.rows[status] is read, a step that
          // phase 0 does not take.
          Bridge.request(status);
          Table table = GameData.rows[status];
          // an interrupted sleep keeps searching the remaining rows
          for (int i = 0; i < table.cells.length; i++) {
            if (table.cells[i][0]
                .equals("Nói chuyện")) {
              try {
                Bridge.send(status, i, 0);
                Panel.waitIdle();
                // After a match, the loop waits for the panel, sleeps one second and stops at that
                // first matching row.
                Thread.sleep(1000L);
                break;
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
            }
          }
        }
        break;

      default:
        break;
    }
  }

  public boolean canRun(TaskState state) {
    // Returns true only once phase is 9 or more: phase 8 gives false and phase 9 gives true. 9 is
    // one past the last phase that runStep handles.
    return state.phase >= 9;
  }

  @Override
  public String toString() {
    return "Auto Nhiệm Vụ 10";
  }
}
