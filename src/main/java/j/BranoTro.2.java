/*
 * Keeps saved username and password pairs in a record store, shows them on a list screen and lets
 * the user add, delete or log in with one. The constructor loads record 1 into two parallel
 * vectors and builds the add form and the list, with both screens' commands routed to
 * commandAction. Adding or deleting changes the vectors and the list together, then saveAccounts
 * rewrites the whole record. Logging in copies the chosen pair into settings and starts a
 * LoginTask on its own thread.
 */
package j;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import lib.Display;
import lib.Form;
import lib.List;

public final class BranoTro implements CommandListener {
  private Form accountForm;
  public List accountList;
  private TextField accountField;
  private TextField passwordField;

  private Command listAddCommand;
  private Command loginCommand;
  private Command deleteCommand;
  private Command exitCommand;
  private Command formAddCommand;
  private Command cancelCommand;
  private RecordStore recordStore;
  private ByteArrayInputStream recordBytesIn;
  private ByteArrayOutputStream recordBuffer;
  private DataInputStream recordIn;
  private DataOutputStream recordOut;
  /**
   * Parallel to passwords and to the list rows: element i of each vector belongs to row i, so
   * every add or removal must touch all three.
   */
  private Vector usernames = new Vector();
  private Vector passwords = new Vector();
  /**
   * Holds the list selection taken at login, or -1 when no row is selected.
   */
  private int chosenIndex = -1;

  public BranoTro() {
    accountForm = new Form("Thêm tài khoản");
    accountField = new TextField("Tài khoản", "", 500, TextField.PLAIN);
    accountForm.append(accountField);
    passwordField = new TextField("Mật khẩu", "", 500, TextField.PASSWORD);
    accountForm.append(passwordField);
    formAddCommand = new Command("Thêm", Command.OK, 2);
    accountForm.addCommand(formAddCommand);
    cancelCommand = new Command("Hủy", Command.BACK, 2);
    accountForm.addCommand(cancelCommand);
    accountForm.setCommandListener(this);

    try {
      recordStore = lib.RecordStore.jpenRecordStore("RecordStoreName", true);

      // All accounts live in record 1, so loading happens only when the store holds exactly one
      // record.
      if (recordStore.getNumRecords() == 1) {
        recordBytesIn = new ByteArrayInputStream(recordStore.getRecord(1));
        recordIn = new DataInputStream(recordBytesIn);

        // Each entry is stored as a "user:password" UTF string
        String line;
        // Stops on an empty entry; when reading runs past the data, the exception leaves the try
        // block and whatever was read so far is kept.
        while (true) {
          line = recordIn.readUTF();
          if (line.equals(""))
            break;
          String delimiter = ":";
          Vector nodes = new Vector();
          // Splits at the first colon only, so a password may itself contain colons: "bob:a:b"
          // gives user "bob" and password "a:b".
          int index = line.indexOf(delimiter);
          if (index >= 0) {
            nodes.addElement(line.substring(0, index));
            line = line.substring(index + delimiter.length());
            index = line.indexOf(delimiter);
          }
          nodes.addElement(line);

          String[] result = new String[nodes.size()];
          if (nodes.size() > 0) {
            for (int i = 0; i < nodes.size(); i++)
              result[i] = (String) nodes.elementAt(i);
          }
          usernames.addElement(result[0]);
          passwords.addElement(result[1]);
        }

        recordIn.close();
        recordBytesIn.close();
      }
    } catch (Exception e) {
    }

    // 3 = implicit list
    accountList = new List("Danh Sách", 3);
    // Labels are one-based positions, e.g. the first account shows as "1 - name".
    for (int i = 0; i < usernames.size(); i++) {
      accountList.append((i + 1) + " - " + usernames.elementAt(i), null);
    }
    listAddCommand = new Command("Thêm", Command.BACK, 2);
    accountList.addCommand(listAddCommand);
    loginCommand = new Command("Đăng nhập", Command.OK, 1);
    accountList.addCommand(loginCommand);
    deleteCommand = new Command("Xóa", Command.BACK, 1);
    accountList.addCommand(deleteCommand);
    exitCommand = new Command("Thoát", Command.BACK, 1);
    accountList.addCommand(exitCommand);
    accountList.setCommandListener(this);
  }

  /**
   * Rewrites every pair as one "user:password" UTF entry into a single byte array, so the stored
   * record always mirrors the vectors in order.
   */
  private void saveAccounts() {
    try {
      recordStore = lib.RecordStore.jpenRecordStore("RecordStoreName", true);
      recordBuffer = new ByteArrayOutputStream();
      recordOut = new DataOutputStream(recordBuffer);

      for (int i = 0; i < usernames.size(); i++) {
        String line = usernames.elementAt(i) + ":" + passwords.elementAt(i);
        recordOut.writeUTF(line);
      }

      byte[] data = recordBuffer.toByteArray();

      // An empty store gets its first record added; otherwise record 1 is overwritten in place.
      if (recordStore.getNumRecords() == 0) {
        recordStore.addRecord(data, 0, data.length);
      } else {
        recordStore.setRecord(1, data, 0, data.length);
      }

      recordOut.close();
      recordBuffer.close();
    } catch (Exception e) {
    }
  }

  @Override
  public final void commandAction(Command command, Displayable displayable) {
    if (command == loginCommand) {
      // The list index doubles as the vector index, which holds only while the two stay in step.
      chosenIndex = accountList.getSelectedIndex();
      if (chosenIndex != -1) {
        String username = String.valueOf(usernames.elementAt(chosenIndex));
        String password = String.valueOf(passwords.elementAt(chosenIndex));
        settings.put("acc", username);
        settings.put("pass", password);
        // The screen switches before the login thread starts, so the login does not block the UI
        // thread.
        Display.getDisplay(GameMidlet.midlet).setCurrent(screens.mainScreen());
        new Thread(new LoginTask(username, password)).start();
      }
      return;
    }
    if (command == listAddCommand) {
      Display.getDisplay(GameMidlet.midlet).setCurrent(accountForm);
      return;
    }
    if (command == cancelCommand) {
      Display.getDisplay(GameMidlet.midlet).setCurrent(accountList);
      accountField.setString("");
      passwordField.setString("");
      return;
    }
    if (command == formAddCommand) {
      // Both fields must be non-empty; otherwise the form stays open and nothing is saved.
      if (!accountField.getString().equals("") && !passwordField.getString().equals("")) {
        usernames.addElement(accountField.getString());
        passwords.addElement(passwordField.getString());
        saveAccounts();
        // The new row's number is the new vector size, so a third account shows as "3 - name".
        accountList.append(usernames.size() + " - " + usernames.elementAt(usernames.size() - 1), null);
        Display.getDisplay(GameMidlet.midlet).setCurrent(accountList);
        accountField.setString("");
        passwordField.setString("");
      }
      return;
    }
    if (command == deleteCommand) {
      // Removes the same index from both vectors and the list to keep them aligned.
      int selectedIndex = accountList.getSelectedIndex();
      if (selectedIndex != -1) {
        usernames.removeElementAt(selectedIndex);
        passwords.removeElementAt(selectedIndex);
        accountList.delete(selectedIndex);
      }
      // Runs even when no row was selected, rewriting the record unchanged.
      saveAccounts();
      return;
    }
    if (command == exitCommand) {
      Display.getDisplay(GameMidlet.midlet).setCurrent(screens.mainScreen());
      return;
    }
  }
}
