/*
 * Keeps a list of saved username and password pairs in one record of a record store, and lets the
 * user add, delete or log in with one of them. The constructor loads that record into two parallel
 * vectors, usernames and passwords, whose indices match each other and the rows of accountList.
 * Every add or delete changes all three at the same index and then rewrites the whole record
 * through saveAccounts. commandAction acts on whichever Command fired, switching the display
 * between accountList, addForm and the main screen.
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
        implements CommandListener {
    private int loginIndex = -1;
    private TextField passwordField;
    private Command formCancelCommand;
    public List accountList;
    private DataInputStream input;
    private ByteArrayOutputStream byteOut;
    /**
     * Parallel to usernames: element i is the password for element i there and for row i of
     * accountList.
     */
    private Vector passwords;
    private TextField accountField;
    private ByteArrayInputStream byteIn;
    private DataOutputStream output;
    private Vector usernames = new Vector();
    private RecordStore recordStore;
    private Command loginCommand;
    private Command exitCommand;
    private Command formAddCommand;
    private Command listAddCommand;
    private Command deleteCommand;
    private Form addForm;

    public AccountScreen() {
        this.passwords = new Vector();
        this.addForm = new Form("Thêm tài khoản");
        this.accountField = new TextField("Tài khoản", "", 500, 0);
        this.addForm.append(this.accountField);
        // 65536 is TextField.PASSWORD, so the typed password is masked.
        this.passwordField = new TextField("Mật khẩu", "", 500, 65536);
        this.addForm.append(this.passwordField);
        // Command type 4 is OK and type 2 is BACK; the last argument is the priority.
        this.formAddCommand = new Command("Thêm", 4, 2);
        this.addForm.addCommand(this.formAddCommand);
        this.formCancelCommand = new Command("Hủy", 2, 2);
        this.addForm.addCommand(this.formCancelCommand);
        this.addForm.setCommandListener(this);
        try {
            this.recordStore = lib.RecordStore.dpenRecordStore("RecordStoreName", true);
            // Only a store holding exactly one record is read; with none, both vectors stay empty
            // and the list starts blank.
            if (this.recordStore.getNumRecords() == 1) {
                this.byteIn = new ByteArrayInputStream(this.recordStore.getRecord(1));
                this.input = new DataInputStream(this.byteIn);
                // Reading stops on an empty string, or when readUTF runs past the data and throws,
                // which the catch below absorbs; entries read before that stay loaded.
                while (true) {
                    String line = this.input.readUTF();
                    if (line.equals("")) {
                        break;
                    }
                    // Each entry is stored as "username:password"
                    Vector data = new Vector();
                    // Splits at the first colon only, so a password may contain colons: "bob:a:b"
                    // gives "bob" and "a:b".
                    int index = line.indexOf(":");
                    if (index >= 0) {
                        data.addElement(line.substring(0, index));
                        line = line.substring(index + ":".length());
                    }
                    data.addElement(line);
                    String[] temps = new String[data.size()];
                    if (data.size()> 0) {
                        for (int i = 0; i < data.size(); i++) {
                            temps[i] = (String) data.elementAt(i);
                        }
                    }
                    this.usernames.addElement(temps[0]);
                    this.passwords.addElement(temps[1]);
                }
                this.input.close();
                this.byteIn.close();
            }
        } catch (Exception fileEx) {
        }
        // Rows are labelled from 1, so the first stored name bob shows as "1 - bob".
        this.accountList = new List("Danh Sách", 3);
        int i;
        for (i = 0; i < this.usernames.size(); i++) {
            this.accountList.append(String.valueOf(i + 1) + " - " + this.usernames.elementAt(i), null);
        }
        this.listAddCommand = new Command("Thêm", 2, 2);
        this.accountList.addCommand(this.listAddCommand);
        this.loginCommand = new Command("Đăng nhập", 4, 1);
        this.accountList.addCommand(this.loginCommand);
        this.deleteCommand = new Command("Xóa", 2, 1);
        this.accountList.addCommand(this.deleteCommand);
        this.exitCommand = new Command("Thoát", 2, 1);
        this.accountList.addCommand(this.exitCommand);
        this.accountList.setCommandListener(this);
    }

    /**
     * Writes each pair as one UTF string "user:password", in vector order, into record 1. When the
     * store is empty it adds that record instead, so the constructor finds it on the next start.
     * Any failure is silently ignored.
     */
    private void saveAccounts() {
        try {
            this.recordStore = lib.RecordStore.dpenRecordStore("RecordStoreName", true);
            this.byteOut = new ByteArrayOutputStream();
            this.output = new DataOutputStream(this.byteOut);
            for (int i = 0; i < this.usernames.size(); i++) {
                this.output.writeUTF(new StringBuffer().append(this.usernames.elementAt(i)).append(":").append(this.passwords.elementAt(i)).toString());
            }
            byte[] data = this.byteOut.toByteArray();
            if (this.recordStore.getNumRecords() == 0) {
                this.recordStore.addRecord(data, 0, data.length);
            } else {
                this.recordStore.setRecord(1, data, 0, data.length);
            }
            this.output.close();
            this.byteOut.close();
        } catch (Exception e) {
        }
    }

    @Override
    public final void commandAction(Command c, Displayable s) {
        if (c == this.loginCommand) {
            // getSelectedIndex gives -1 when no row is selected, and then nothing happens.
            this.loginIndex = this.accountList.getSelectedIndex();
            if (this.loginIndex != -1) {
                String username = String.valueOf(this.usernames.elementAt(this.loginIndex));
                String password = String.valueOf(this.passwords.elementAt(this.loginIndex));
                // The chosen credentials are also put into Settings under "acc" and "pass" before
                // the login starts.
                Settings.put("acc", username);
                Settings.put("pass", password);
                Display.getDisplay(GameMidlet.instance).setCurrent(ScreenManager.getMainScreen());
                // The login runs on its own thread, so this callback returns at once and the main
                // screen set just above can be shown meanwhile.
                new Thread(new LoginTask(username, password)).start();
            }
        } else if (c == this.listAddCommand) {
            Display.getDisplay(GameMidlet.instance).setCurrent(this.addForm);
        } else if (c == this.formCancelCommand) {
            Display.getDisplay(GameMidlet.instance).setCurrent(this.accountList);
            // Clearing both fields leaves the form empty the next time Add is chosen from the
            // list.
            this.accountField.setString("");
            this.passwordField.setString("");
        } else if (c == this.formAddCommand) {
            // Both fields must be non-empty; otherwise nothing is stored and the form stays on
            // screen.
            if ((!(this.accountField.getString().equals(""))) && (!(this.passwordField.getString().equals("")))) {
                this.usernames.addElement(this.accountField.getString());
                this.passwords.addElement(this.passwordField.getString());
                saveAccounts();
                // The new row's number is the new vector size, which matches the 1-based labels
                // built in the constructor.
                this.accountList.append(new StringBuffer().append(String.valueOf(this.usernames.size())).append(" - ").append(this.usernames.elementAt(this.usernames.size() - 1)).toString(), null);
                Display.getDisplay(GameMidlet.instance).setCurrent(this.accountList);
                this.accountField.setString("");
                this.passwordField.setString("");
            }
        } else if (c == this.deleteCommand) {
            int index = this.accountList.getSelectedIndex();
            if (index != -1) {
                // Both vectors and the list row are removed at the same index, which keeps them
                // aligned.
                this.usernames.removeElementAt(index);
                this.passwords.removeElementAt(index);
                this.accountList.delete(index);
            }
            // Saves even when no row was selected, which rewrites the unchanged data.
            saveAccounts();
        } else if (c == this.exitCommand) {
            Display.getDisplay(GameMidlet.instance).setCurrent(ScreenManager.getMainScreen());
        }
    }
}
