/*
 * Keeps a list of saved username/password pairs, stored as one RMS record, and lets the user add,
 * delete or log in with them. The constructor loads that record into two parallel vectors and
 * fills the list. commandAction edits the vectors and calls saveAccounts, which rewrites the whole
 * record from them. The form and the list share this one listener, so every command from either
 * screen arrives in commandAction and is told apart by object identity.
 */
package app.io10;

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

public final class AccountScreen implements CommandListener {
  private Form form;
  private TextField usernameField;
  private TextField passwordField;
  private Command formAddCommand;
  private Command cancelCommand;
  /**
   * Parallel with passwords: index i of each vector belongs to the same account and to row i of
   * accountList, and every add and delete changes all three together to keep them aligned.
   */
  private Vector usernames = new Vector();
  private RecordStore recordStore;
  private ByteArrayInputStream recordStream;
  private DataInputStream input;
  private Vector passwords;
  private ByteArrayOutputStream buffer;
  private DataOutputStream output;
  public List accountList;
  private Command listAddCommand;
  private Command loginCommand;
  private Command deleteCommand;
  private Command exitCommand;
  /**
   * Set only when a login command is handled, and stays -1 until then.
   */
  private int selectedIndex = -1;

  public AccountScreen() {
    this.passwords = new Vector();
    this.form = new Form("Th\u00eam t\u00e0i kho\u1ea3n");
    this.usernameField = new TextField("T\u00e0i kho\u1ea3n", "", 500, 0);
    this.form.append(this.usernameField);
    // Constraint 65536 is TextField.PASSWORD, so the typed entry is masked.
    this.passwordField = new TextField("M\u1eadt kh\u1ea9u", "", 500, 65536);
    this.form.append(this.passwordField);
    this.formAddCommand = new Command("Th\u00eam", 4, 2);
    this.form.addCommand(this.formAddCommand);
    this.cancelCommand = new Command("H\u1ee7y", 2, 2);
    this.form.addCommand(this.cancelCommand);
    this.form.setCommandListener(this);

    try {
      this.recordStore = lib.RecordStore.kpenRecordStore("RecordStoreName", true);
      // The store is read only when it holds exactly one record; with zero records both vectors
      // start empty.
      if (this.recordStore.getNumRecords() == 1) {
        this.recordStream = new ByteArrayInputStream(this.recordStore.getRecord(1));
        this.input = new DataInputStream(this.recordStream);
        // Each entry is "username:password"; the loop normally ends when readUTF hits the end of the record.
        while (true) {
          String str1 = this.input.readUTF();
          // An empty stored string also stops loading, before any split is attempted.
          if (str1.equals("")) {
            break;
          }
          Vector vector = new Vector();
          // Entries are split at the first colon only, so "bob:a:b" gives the username "bob" and
          // the password "a:b".
          int i = str1.indexOf(":");
          if (i >= 0) {
            vector.addElement(str1.substring(0, i));
            str1 = str1.substring(i + ":".length());
            i = str1.indexOf(":");
          }
          vector.addElement(str1);
          String[] arrayOfString = new String[vector.size()];
          if (vector.size() > 0) {
            for (int j = 0; j < vector.size(); j++) {
              arrayOfString[j] = (String)vector.elementAt(j);
            }
          }
          // Element 0 is the text before the first colon and element 1 is everything after it.
          this.usernames.addElement(arrayOfString[0]);
          this.passwords.addElement(arrayOfString[1]);
        }
        this.input.close();
        this.recordStream.close();
      }
    } catch (Exception str) {}

    // Rows are numbered from 1 in stored order, so the third entry shows as "3 - name".
    this.accountList = new List("Danh S\u00e1ch", 3);
    for (int i = 0; i < this.usernames.size(); i++) {
      this.accountList.append(String.valueOf(i + 1) + " - " + this.usernames.elementAt(i), null);
    }

    this.listAddCommand = new Command("Th\u00eam", 2, 2);
    this.accountList.addCommand(this.listAddCommand);
    this.loginCommand = new Command("\u0110\u0103ng nh\u1eadp", 4, 1);
    this.accountList.addCommand(this.loginCommand);
    this.deleteCommand = new Command("X\u00f3a", 2, 1);
    this.accountList.addCommand(this.deleteCommand);
    this.exitCommand = new Command("Tho\u00e1t", 2, 1);
    this.accountList.addCommand(this.exitCommand);
    this.accountList.setCommandListener(this);
  }

  /**
   * Serializes every pair as one writeUTF string "user:pass" into a buffer and writes it as record
   * 1. It adds the record when the store is empty and overwrites it otherwise, so the record
   * always mirrors the current vectors.
   */
  private void saveAccounts() {
    try {
      this.recordStore = lib.RecordStore.kpenRecordStore("RecordStoreName", true);
      this.buffer = new ByteArrayOutputStream();
      this.output = new DataOutputStream(this.buffer);
      for (int i = 0; i < this.usernames.size(); i++) {
        this.output.writeUTF(this.usernames.elementAt(i) + ":" + this.passwords.elementAt(i));
      }
      byte[] arrayOfByte = this.buffer.toByteArray();
      if (this.recordStore.getNumRecords() == 0) {
        this.recordStore.addRecord(arrayOfByte, 0, arrayOfByte.length);
      } else {
        this.recordStore.setRecord(1, arrayOfByte, 0, arrayOfByte.length);
      }
      this.output.close();
      this.buffer.close();
    } catch (Exception exception) {}
  }

  @Override
  public final void commandAction(Command paramCommand, Displayable paramDisplayable) {
    // Login copies the chosen pair into Session and switches to MainScreen. It then starts
    // LoginTask on a new thread, so that work runs outside this callback.
    if (paramCommand == this.loginCommand) {
      this.selectedIndex = this.accountList.getSelectedIndex();
      if (this.selectedIndex != -1) {
        String str1 = String.valueOf(this.usernames.elementAt(this.selectedIndex));
        String str2 = String.valueOf(this.passwords.elementAt(this.selectedIndex));
        Session.put("acc", str1);
        Session.put("pass", str2);
        Display.getDisplay(GameMidlet.instance).setCurrent(MainScreen.create());
        (new Thread(new LoginTask(str1, str2))).start();
      }
    } else if (paramCommand == this.listAddCommand) {
      Display.getDisplay(GameMidlet.instance).setCurrent(this.form);
    } else if (paramCommand == this.cancelCommand) {
      Display.getDisplay(GameMidlet.instance).setCurrent(this.accountList);
      this.usernameField.setString("");
      this.passwordField.setString("");
    } else if (paramCommand == this.formAddCommand) {
      // Both fields must be non-empty; otherwise the form stays open and nothing is stored.
      if (!this.usernameField.getString().equals("") && !this.passwordField.getString().equals("")) {
        this.usernames.addElement(this.usernameField.getString());
        this.passwords.addElement(this.passwordField.getString());
        saveAccounts();
        // The new row's number is the new count, so a fourth account shows as "4 - name".
        this.accountList.append(String.valueOf(this.usernames.size()) + " - " + this.usernames.elementAt(this.usernames.size() - 1), null);
        Display.getDisplay(GameMidlet.instance).setCurrent(this.accountList);
        this.usernameField.setString("");
        this.passwordField.setString("");
      }
    } else if (paramCommand == this.deleteCommand) {
      int i = this.accountList.getSelectedIndex();
      if (i != -1) {
        this.usernames.removeElementAt(i);
        this.passwords.removeElementAt(i);
        this.accountList.delete(i);
      }
      // This also runs when no row is selected, and then just rewrites the unchanged record.
      saveAccounts();
    } else if (paramCommand == this.exitCommand) {
      // Exit returns to MainScreen without storing anything in Session.
      Display.getDisplay(GameMidlet.instance).setCurrent(MainScreen.create());
    }
  }
}
