/*
 * Keeps saved account names and passwords in a record store and lets the user pick one to log in
 * with, add a new one or delete one. The constructor loads record 1 into two parallel vectors and
 * builds the list screen from them. commandAction changes the vectors and the list together, then
 * calls saveAccounts, which rewrites the whole set into that same record. An account sits at the
 * same index in accountNames, accountPasswords and accountList.
 */
package app;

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

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import d.GameCanvas;

public final class AccountManager implements CommandListener {

    public List accountList;
    private Command loginCommand;
    private Command addCommand;
    private Command cancelCommand;
    private Command deleteCommand;
    private Command exitCommand;
    private Command saveCommand;
    private TextField usernameField;
    private TextField passwordField;
    private Form addAccountForm;
    private RecordStore recordStore;
    /**
     * Parallel to accountPasswords: entry i of each vector belongs to the same account and to row
     * i of accountList.
     */
    private Vector accountNames = new Vector();
    private Vector accountPasswords;
    private ByteArrayOutputStream recordBytes;
    private DataOutputStream dataOutput;
    private ByteArrayInputStream recordInput;
    private DataInputStream dataInput;
    /**
     * Set from the list on login; -1 is what List.getSelectedIndex returns when no row is
     * selected.
     */
    private int selectedIndex = -1;

    public AccountManager() {
        this.accountPasswords = new Vector();
        this.addAccountForm = new Form("Thêm tài khoản");
        // Constraint 0 is TextField.ANY and 65536 is TextField.PASSWORD, so only the password is
        // masked; both fields allow up to 500 characters.
        this.usernameField = new TextField("Tài khoản", "", 500, 0);
        this.addAccountForm.append(this.usernameField);
        this.passwordField = new TextField("Mật khẩu", "", 500, 65536);
        this.addAccountForm.append(this.passwordField);
        // Type 4 is Command.OK and type 2 is Command.BACK; the last argument is the priority.
        this.saveCommand = new Command("Thêm", 4, 2);
        this.addAccountForm.addCommand(this.saveCommand);
        this.cancelCommand = new Command("Hủy", 2, 2);
        this.addAccountForm.addCommand(this.cancelCommand);
        this.addAccountForm.setCommandListener(this);
        try {
            this.recordStore = RecordStore.openRecordStore("RecordStoreName", true);
            // The store is read only when it holds exactly one record, which is where saveAccounts
            // keeps every account.
            if (this.recordStore.getNumRecords() == 1) {
                this.recordInput = new ByteArrayInputStream(this.recordStore.getRecord(1));
                this.dataInput = new DataInputStream(this.recordInput);
                // Reading stops at an empty entry, but saveAccounts writes no such terminator, so
                // reading normally ends when readUTF reaches the end of the data and throws, and
                // the catch below takes it.
                while (true) {
                    // Each entry is stored as "name:password"
                    String line = this.dataInput.readUTF();
                    if (line.equals("")) {
                        break;
                    }
                    Vector parts = new Vector();
                    // The entry is split at its first colon only, so "bob:a:b" gives the name
                    // "bob" and the password "a:b".
                    int separatorIndex = line.indexOf(":");
                    if (separatorIndex >= 0) {
                        parts.addElement(line.substring(0, separatorIndex));
                        line = line.substring(separatorIndex + ":".length());
                    }
                    parts.addElement(line);
                    String[] accountData = new String[parts.size()];
                    if (parts.size() > 0) {
                        for (int i = 0; i < parts.size(); ++i) {
                            accountData[i] = (String) parts.elementAt(i);
                        }
                    }
                    this.accountNames.addElement(accountData[0]);
                    this.accountPasswords.addElement(accountData[1]);
                }
                this.dataInput.close();
                this.recordInput.close();
            }
        } catch (Exception e) {
        }
        // Type 3 is List.IMPLICIT; rows are numbered from 1, so the account at index 0 shows as "1
        // - name".
        this.accountList = new List("Danh Sách", 3);
        for (int i = 0; i < this.accountNames.size(); ++i) {
            this.accountList.append((i + 1) + " - " + this.accountNames.elementAt(i), null);
        }
        this.addCommand = new Command("Thêm", 2, 2);
        this.accountList.addCommand(this.addCommand);
        this.loginCommand = new Command("Đăng nhập", 4, 1);
        this.accountList.addCommand(this.loginCommand);
        this.deleteCommand = new Command("Xóa", 2, 1);
        this.accountList.addCommand(this.deleteCommand);
        this.exitCommand = new Command("Thoát", 2, 1);
        this.accountList.addCommand(this.exitCommand);
        this.accountList.setCommandListener(this);
    }

    /**
     * Writes every account as one UTF string "name:password" into a single byte array, then stores
     * it as record 1; any exception is ignored.
     */
    private void saveAccounts() {
        try {
            this.recordStore = RecordStore.openRecordStore("RecordStoreName", true);
            this.recordBytes = new ByteArrayOutputStream();
            this.dataOutput = new DataOutputStream(this.recordBytes);
            for (int i = 0; i < this.accountNames.size(); ++i) {
                this.dataOutput.writeUTF(this.accountNames.elementAt(i) + ":" + this.accountPasswords.elementAt(i));
            }
            byte[] accountData = this.recordBytes.toByteArray();
            // In an empty store addRecord assigns record ID 1, which is the ID that later saves
            // and the constructor use.
            if (this.recordStore.getNumRecords() == 0) {
                this.recordStore.addRecord(accountData, 0, accountData.length);
            } else {
                this.recordStore.setRecord(1, accountData, 0, accountData.length);
            }
            this.dataOutput.close();
            this.recordBytes.close();
        } catch (Exception e) {
        }
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.loginCommand) {
            this.selectedIndex = this.accountList.getSelectedIndex();
            // -1 means no row is selected, so nothing happens.
            if (this.selectedIndex != -1) {
                String account = String.valueOf(this.accountNames.elementAt(this.selectedIndex));
                String password = String.valueOf(this.accountPasswords.elementAt(this.selectedIndex));
                // The chosen credentials are put into Settings under "acc" and "pass". The game
                // canvas is then shown, and LoginTask runs on its own thread so commandAction
                // returns at once.
                Settings.put("acc", account);
                Settings.put("pass", password);
                Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.getInstance());
                new Thread(new LoginTask(account, password)).start();
            }
        } else if (command == this.addCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(this.addAccountForm);
        } else if (command == this.cancelCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
            this.usernameField.setString("");
            this.passwordField.setString("");
        } else if (command == this.saveCommand) {
            // Both fields must be non-empty; otherwise the form stays on screen unchanged.
            if (!this.usernameField.getString().equals("") && !this.passwordField.getString().equals("")) {
                this.accountNames.addElement(this.usernameField.getString());
                this.accountPasswords.addElement(this.passwordField.getString());
                this.saveAccounts();
                // The new row is numbered by the new size, so a third account shows as "3 - name".
                this.accountList.append(this.accountNames.size() + " - " + this.accountNames.elementAt(this.accountNames.size() - 1), null);
                Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
                this.usernameField.setString("");
                this.passwordField.setString("");
            }
        } else if (command == this.deleteCommand) {
            int selectedIndex = this.accountList.getSelectedIndex();
            if (selectedIndex != -1) {
                // The same index is removed from both vectors and from the list so they stay
                // aligned; the labels of later rows are not renumbered.
                this.accountNames.removeElementAt(selectedIndex);
                this.accountPasswords.removeElementAt(selectedIndex);
                this.accountList.delete(selectedIndex);
            }
            // This runs even when no row was selected, so the unchanged data is written again.
            this.saveAccounts();
        } else if (command == this.exitCommand) {
            // Exit only shows the game canvas; adds and deletes were already saved when they
            // happened.
            Display.getDisplay(GameMidlet.midlet).setCurrent(GameCanvas.getInstance());
        }
    }
}
