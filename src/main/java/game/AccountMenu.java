/*
 * Keeps saved username and password pairs in a record store, shows them in a selectable list, and
 * lets the user add, delete or log in with one. The constructor builds the add form, reads record
 * 1 back into two parallel vectors, and then fills the list from them. commandAction edits the
 * vectors and the list together, and saveAccounts rewrites the whole record from the vectors.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import lib.Display;
import lib.Form;
import lib.List;

public final class AccountMenu implements CommandListener {

    private Command exitCommand;
    private Command loginCommand;
    private Command addCommand;
    private Command cancelCommand;
    private Command deleteCommand;
    /**
     * Shown on the list, where it opens the add form; addCommand is the form's own confirm
     * command.
     */
    private Command listAddCommand;
    public List accountList;
    /**
     * Parallel with passwords and with the list rows: index i in each refers to the same account.
     */
    private Vector usernames = new Vector();
    private Vector passwords;
    /**
     * Written only by the login branch; the delete branch uses a local variable of the same name.
     */
    private int selectedIndex = -1;
    private Form addAccountForm;
    private TextField accountField;
    private TextField passwordField;

    private RecordStore recordStore;
    private ByteArrayOutputStream bytesOut;
    private DataOutputStream dataOutput;
    private ByteArrayInputStream byteInput;
    private DataInputStream dataInput;
    
    private void saveAccounts() {
        try {
            // Opens the same store name the constructor reads, creating it if absent.
            recordStore = lib.RecordStore.epenRecordStore("RecordStoreName", true);
            bytesOut = new ByteArrayOutputStream();
            dataOutput = new DataOutputStream(bytesOut);

            // Each account is stored as "username:password"
            for (int i = 0; i < usernames.size(); i++) {
                dataOutput.writeUTF(usernames.elementAt(i) + ":"
                        + passwords.elementAt(i));
            }

            byte[] data = bytesOut.toByteArray();
            // The whole list lives in one record: the first save adds it, and RMS gives the first
            // record id 1, so later saves overwrite record 1.
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(data, 0, data.length);
            } else {
                recordStore.setRecord(1, data, 0, data.length);
            }
            dataOutput.close();
            bytesOut.close();
        } catch (Exception e) {
        }
    }

    public AccountMenu() {
        // Must be created before any save, since saveAccounts reads passwords alongside usernames.
        passwords = new Vector();
        addAccountForm = new Form("Thêm tài khoản");
        accountField = new TextField("Tài khoản", "", 500, TextField.ANY);
        addAccountForm.append(accountField);
        passwordField = new TextField("Mật khẩu", "", 500, TextField.PASSWORD);
        addAccountForm.append(passwordField);


        addCommand = new Command("Thêm", Command.OK, 2);
        addAccountForm.addCommand(addCommand);
        cancelCommand = new Command("Hủy", Command.BACK, 2);
        addAccountForm.addCommand(cancelCommand);
        addAccountForm.setCommandListener(this);

        try {
            recordStore = lib.RecordStore.epenRecordStore("RecordStoreName", true);
            int numRecords = recordStore.getNumRecords();
            // Loads only when exactly one record exists; an empty store leaves both vectors empty.
            if (numRecords == 1) {
                byteInput = new ByteArrayInputStream(recordStore.getRecord(1));
                dataInput = new DataInputStream(byteInput);

                // Reading past the last entry throws, and the outer catch ends the loop; the close
                // calls below run only if an empty entry is read.
                while (true) {
                    String credential = dataInput.readUTF();
                    if (credential.equals(""))
                    {
                        break;
                    }

                    Vector vector = new Vector();
                    // Cuts only at the first colon, because position is reset to -1 after one cut:
                    // "ann:pw:x" gives "ann" and "pw:x".
                    int position = credential.indexOf(":");
                    while (position >= 0) {
                        vector.addElement(credential.substring(0, position));
                        credential = credential.substring(position + ":".length());
                        position = -1;
                    }
                    vector.addElement(credential);

                    String[] elements = new String[vector.size()];
                    if (vector.size() > 0) {
                        for (int i = 0; i < vector.size(); i++) {
                            elements[i] = (String) vector.elementAt(i);
                        }
                    }
                    // An entry with no colon yields a single element, so reading elements[1]
                    // throws and loading stops there.
                    usernames.addElement(elements[0]);
                    passwords.addElement(elements[1]);
                }

                dataInput.close();
                byteInput.close();
            }
        } catch (Exception e) {
        }
 
        // Rows are numbered from 1 in load order, e.g. "1 - ann".
        accountList = new List("Danh Sách", Choice.IMPLICIT);
        for (int i = 0; i < usernames.size(); i++) {
            accountList.append(String.valueOf(i + 1) + " - " + usernames.elementAt(i), null);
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

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command == loginCommand) {
            // Kept in the field; -1 means no row is selected, and then nothing happens.
            selectedIndex = accountList.getSelectedIndex();
            if (selectedIndex != -1) {
                String username = String.valueOf(usernames.elementAt(selectedIndex));
                String password = String.valueOf(passwords.elementAt(selectedIndex));
                // The chosen pair is stored under "acc" and "pass" before the game screen is
                // shown. Login then runs on its own thread, so commandAction can return.
                Preferences.save("acc", username);
                Preferences.save("pass", password);
                Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen.getInstance());
                new Thread(new LoginTask(username, password)).start();
            }
        } else if (command == listAddCommand) {
            Display.getDisplay(GameMidlet.instance).setCurrent(addAccountForm);
        } else if (command == cancelCommand) {
            // Clears both fields, so the next visit to the form starts empty.
            Display.getDisplay(GameMidlet.instance).setCurrent(accountList);
            accountField.setString("");
            passwordField.setString("");
        } else if (command == addCommand) {
            // Both fields must be non-empty; otherwise the form stays up unchanged.
            if (!accountField.getString().equals("") && !passwordField.getString().equals("")) {
                usernames.addElement(accountField.getString());
                passwords.addElement(passwordField.getString());
                saveAccounts();
                // The row number is the new size, so a third account is labelled "3 - name".
                accountList.append(String.valueOf(usernames.size()) + " - " + usernames.elementAt(usernames.size() - 1), null);
                Display.getDisplay(GameMidlet.instance).setCurrent(accountList);
                accountField.setString("");
                passwordField.setString("");
            }
        } else if (command == deleteCommand) {
            int selectedIndex = accountList.getSelectedIndex();
            if (selectedIndex != -1) {
                usernames.removeElementAt(selectedIndex);
                passwords.removeElementAt(selectedIndex);
                accountList.delete(selectedIndex);
            }
            // Runs even when no row was selected, rewriting the unchanged list.
            saveAccounts();
        } else if (command == exitCommand) {
            // Returns to the game screen without logging in or saving credentials.
            Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen.getInstance());
        }
    }

}
