/*
 * Keeps a list of saved game accounts with their passwords, loaded from and written back to a
 * single record of a record store, and shows them in a selectable list with a form for adding
 * entries. Two parallel vectors hold the accounts and the passwords, and the list row at the same
 * index shows that account, so every add and delete changes all three together. The constructor
 * loads the record and builds both screens. commandAction handles the commands of both screens,
 * saving after each add or delete and starting a login thread for the chosen row.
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

import lib.Display;
import lib.Form;
import lib.List;

public final class AccountScreen
implements CommandListener
{
    private RecordStore recordStore;
    private DataInputStream inStream;
    private DataOutputStream outStream;
    private ByteArrayInputStream byteInStream;
    private ByteArrayOutputStream byteBuffer;
    /**
     * Index i here pairs with index i of passwords and with row i of accountList.
     */
    private Vector accounts = new Vector();
    private Vector passwords;
    private Form addForm;
    private TextField accountField;
    private TextField passwordField;
    private Command formAddCmd;
    private Command cancelCmd;
    public List accountList;
    private Command loginCmd;
    private Command addCmd;
    private Command deleteCmd;
    private Command exitCmd;
    private int selectedRow = -1;

    public AccountScreen() {
        this.passwords = new Vector();
        this.addForm = new Form("Th\u00eam t\u00e0i kho\u1ea3n");
        this.accountField = new TextField("T\u00e0i kho\u1ea3n", "", 500, 0);
        this.addForm.append(this.accountField);
        // 65536 is the MIDP TextField password constraint, which masks the typed characters.
        this.passwordField = new TextField("M\u1eadt kh\u1ea9u", "", 500, 65536);
        this.addForm.append(this.passwordField);
        // In MIDP, Command type 4 is OK and type 2 is BACK; the last argument is the priority.
        this.formAddCmd = new Command("Th\u00eam", 4, 2);
        this.addForm.addCommand(this.formAddCmd);
        this.cancelCmd = new Command("H\u1ee7y", 2, 2);
        this.addForm.addCommand(this.cancelCmd);
        this.addForm.setCommandListener(this);
        try {
            this.recordStore = lib.RecordStore.lpenRecordStore("RecordStoreName", true);
            // Only a store holding exactly one record is read, since saveAccounts keeps every
            // entry in that one record.
            if (this.recordStore.getNumRecords() == 1) {
                byteInStream = new ByteArrayInputStream(this.recordStore.getRecord(1));
                this.inStream = new DataInputStream(byteInStream);

                // Each entry is stored as "account:password"
                String line;
                // Reading stops at an empty entry or when readUTF throws at the end of the data;
                // the catch below then ends loading and keeps the entries already read.
                while(!(line = this.inStream.readUTF()).equals("")) {
                    Vector parts = new Vector();

                    // Only the first ':' splits the entry, so "bob:a:b" gives account "bob" and
                    // password "a:b"; an account name containing ':' would not read back the same.
                    int sep = line.indexOf(":");
                    if(sep >= 0) {
                        parts.addElement(line.substring(0, sep));
                        line = line.substring(sep + ":".length());
                    }

                    parts.addElement(line);
                    String[] fields = new String[parts.size()];
                    if(parts.size() > 0) {
                        for(int i = 0; i < parts.size(); ++i) {
                            fields[i] = (String)parts.elementAt(i);
                        }
                    }

                    this.accounts.addElement(fields[0]);
                    this.passwords.addElement(fields[1]);
                }

                this.inStream.close();
                this.byteInStream.close();
            }
        } catch (Exception ignored) {
        }
        this.accountList = new List("Danh Sách", 3);
        // Rows are numbered from 1, so the entry at index 0 shows as "1 - name".
        for(int i = 0; i < this.accounts.size(); ++i) {
            this.accountList.append((new StringBuffer()).append(String.valueOf(i + 1)).append(" - ").append(this.accounts.elementAt(i)).toString(), null);
        }

        this.addCmd = new Command("Thêm", 2, 2);
        this.accountList.addCommand(this.addCmd);
        this.loginCmd = new Command("Đăng nhập", 4, 1);
        this.accountList.addCommand(this.loginCmd);
        this.deleteCmd = new Command("Xóa", 2, 1);
        this.accountList.addCommand(this.deleteCmd);
        this.exitCmd = new Command("Thoát", 2, 1);
        this.accountList.addCommand(this.exitCmd);
        this.accountList.setCommandListener(this);
    }

    /**
     * Rewrites the whole list into one record, with a writeUTF string "account:password" for each
     * pair in list order. A store with no records gets it through addRecord, which gives a new
     * store's first record ID 1; otherwise record 1 is replaced. Errors are swallowed, so the
     * vectors keep their change even if the write fails.
     */
    private void saveAccounts() {
        try {
            this.recordStore = lib.RecordStore.lpenRecordStore("RecordStoreName", true);
            this.byteBuffer = new ByteArrayOutputStream();
            this.outStream = new DataOutputStream(this.byteBuffer);

            for(int i = 0; i < this.accounts.size(); ++i) {
                this.outStream.writeUTF((new StringBuffer()).append(this.accounts.elementAt(i)).append(":").append(this.passwords.elementAt(i)).toString());
            }

            byte[] data = this.byteBuffer.toByteArray();
            if (this.recordStore.getNumRecords() == 0) {
                this.recordStore.addRecord(data, 0, data.length);
            } else {
                this.recordStore.setRecord(1, data, 0, data.length);
            }

            this.outStream.close();
            this.byteBuffer.close();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.loginCmd) {
            this.selectedRow = this.accountList.getSelectedIndex();
            // getSelectedIndex gives -1 when no row is chosen, and then login does nothing.
            if (this.selectedRow != -1) {
                String acc = String.valueOf(this.accounts.elementAt(this.selectedRow));
                String pass = String.valueOf(this.passwords.elementAt(this.selectedRow));

                // The pair is put into Session before the game screen is shown. The login runs on
                // its own thread, so this callback returns without waiting for it.
                Session.put("acc", acc);
                Session.put("pass", pass);
                Display.getDisplay(GameMidlet.midlet).setCurrent(GameScreen.getScreen());

                (new Thread(new LoginTask(acc, pass))).start();
            }
        } else if (command == this.addCmd) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(this.addForm);
        } else if (command == this.cancelCmd) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
            // Clearing both fields makes the next add start from an empty form.
            this.accountField.setString("");
            this.passwordField.setString("");
        } else {
            if (command == this.formAddCmd) {
                // Both fields must be non-empty; otherwise the form stays on screen with its text
                // kept.
                if (!this.accountField.getString().equals("") && !this.passwordField.getString().equals("")) {
                    this.accounts.addElement(this.accountField.getString());
                    this.passwords.addElement(this.passwordField.getString());
                    this.saveAccounts();
                    // The label uses the new size, so adding to a list of two accounts shows "3 -
                    // name", which matches the constructor's numbering.
                    this.accountList.append((new StringBuffer()).append(String.valueOf(this.accounts.size())).append(" - ").append(this.accounts.elementAt(this.accounts.size() - 1)).toString(), null);
                    Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
                    this.accountField.setString("");
                    this.passwordField.setString("");
                    return;
                }

                return;
            }

            if (command == this.deleteCmd) {
                int selected;
                if ((selected = this.accountList.getSelectedIndex()) != -1) {
                    // The same index is removed from both vectors and from the list, which keeps
                    // the three aligned.
                    this.accounts.removeElementAt(selected);
                    this.passwords.removeElementAt(selected);
                    this.accountList.delete(selected);
                }

                // Saving runs even when no row was selected, and then it writes the unchanged
                // list.
                this.saveAccounts();
            } else if (command == this.exitCmd) {
                // Exit only switches to the game screen; the loaded accounts stay in memory.
                Display.getDisplay(GameMidlet.midlet).setCurrent(GameScreen.getScreen());
                return;
            }
        }
    }
}
