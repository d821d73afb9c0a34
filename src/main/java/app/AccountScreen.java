/*
 * Keeps a list of username and password pairs for the game in the device record store, shows them
 * in a list screen, and starts a login with the chosen pair. The constructor reads the stored
 * pairs into two parallel vectors and builds the add form and the list screen. commandAction
 * serves both screens. It changes the vectors and the list together, and it calls saveAccounts
 * after each add or delete to write all pairs back into a single record.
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

public final class AccountScreen implements CommandListener {
    /**
     * Holds the usernames. Entry i belongs with entry i of passwords and with row i of
     * accountList, so every add or remove has to touch all three at the same index.
     */
    private Vector usernames = new Vector();
    private Vector passwords;
    private RecordStore recordStore;
    private ByteArrayInputStream byteIn;
    private DataInputStream dataInput;
    private ByteArrayOutputStream byteOut;
    private DataOutputStream dataOutput;
    public List accountList;
    private Form addForm;
    private TextField usernameField;
    private TextField passwordField;
    private Command listAddCommand, exitCommand, loginCommand, deleteCommand, formAddCommand, cancelCommand;
    /**
     * Holds the row that the last login command read.
     */
    private int selectedRow = -1;

    public AccountScreen() {
        passwords = new Vector();

        // Khởi tạo form thêm tài khoản
        addForm = new Form("Thêm tài khoản");
        usernameField = new TextField("Tài khoản", "", 500, TextField.ANY);
        addForm.append(usernameField);
        passwordField = new TextField("Mật khẩu", "", 500, TextField.PASSWORD);
        addForm.append(passwordField);

        formAddCommand = new Command("Thêm", Command.OK, 2);
        addForm.addCommand(formAddCommand);
        cancelCommand = new Command("Hủy", Command.CANCEL, 2);
        addForm.addCommand(cancelCommand);
        addForm.setCommandListener(this);

        // Đọc dữ liệu từ record store
        try {
            recordStore = lib.RecordStore.cpenRecordStore("RecordStoreName", true);
            // The pairs are loaded only when the store holds exactly one record. With zero records
            // the lists start empty.
            if (recordStore.getNumRecords() == 1) {
                byteIn = new ByteArrayInputStream(recordStore.getRecord(1));
                dataInput = new DataInputStream(byteIn);
                // Reads one writeUTF string per pair. The loop stops on an empty string, or when a
                // read or split fails and control jumps to the empty catch. Pairs added before the
                // failure stay loaded.
                while (true) {
                    String data = dataInput.readUTF();
                    if (data.equals("")) break;
                    Vector tempVector = new Vector();
                    int index = data.indexOf(":");
                    // The size check stops the split after the first colon, so "bob:a:b" becomes
                    // "bob" and "a:b". This lets a password contain colons.
                    while (index >= 0 && tempVector.size() == 0) {
                        tempVector.addElement(data.substring(0, index));
                        data = data.substring(index + ":".length());
                        index = data.indexOf(":");
                    }
                    tempVector.addElement(data);
                    String[] tempArray = new String[tempVector.size()];
                    if (tempVector.size() > 0) {
                        for (int i = 0; i < tempVector.size(); i++) {
                            tempArray[i] = (String) tempVector.elementAt(i);
                        }
                    }
                    // A string with no colon gives a one-element array. Reading index 1 then
                    // throws, and loading stops at that entry.
                    usernames.addElement(tempArray[0]);
                    passwords.addElement(tempArray[1]);
                }
                dataInput.close();
                byteIn.close();
            }
        } catch (Exception ex) {
        }

        // Khởi tạo danh sách tài khoản
        accountList = new List("Danh Sách", List.IMPLICIT);
        // The labels are numbered from 1, so row 0 shows as "1 - name".
        for (int i = 0; i < usernames.size(); i++) {
            accountList.append(String.valueOf(i + 1) + " - " + usernames.elementAt(i), null);
        }

        listAddCommand = new Command("Thêm", Command.CANCEL, 2);
        accountList.addCommand(listAddCommand);
        loginCommand = new Command("Đăng nhập", Command.OK, 1);
        accountList.addCommand(loginCommand);
        deleteCommand = new Command("Xóa", Command.CANCEL, 1);
        accountList.addCommand(deleteCommand);
        exitCommand = new Command("Thoát", Command.CANCEL, 1);
        accountList.addCommand(exitCommand);
        accountList.setCommandListener(this);
    }

    // Hàm lưu tài khoản vào record store
    private void saveAccounts() {
        try {
            recordStore = lib.RecordStore.cpenRecordStore("RecordStoreName", true);
            byteOut = new ByteArrayOutputStream();
            dataOutput = new DataOutputStream(byteOut);
            // Each pair is written as one UTF string "user:pass", in list order. This is the
            // format the constructor's split reads back.
            for (int i = 0; i < usernames.size(); i++) {
                dataOutput.writeUTF(usernames.elementAt(i) + ":" + passwords.elementAt(i));
            }
            byte[] data = byteOut.toByteArray();
            // The first save creates record 1. Later saves overwrite it, so the store never holds
            // more than this one record.
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(data, 0, data.length);
            } else {
                recordStore.setRecord(1, data, 0, data.length);
            }
            dataOutput.close();
            byteOut.close();
        } catch (Exception ex) {
        }
    }

    @Override
    public final void commandAction(Command c, Displayable d) {
        if (c == loginCommand) {
            // getSelectedIndex returns -1 when nothing is selected, and then nothing happens.
            selectedRow = accountList.getSelectedIndex();
            if (selectedRow != -1) {
                String acc = String.valueOf(usernames.elementAt(selectedRow));
                String pass = String.valueOf(passwords.elementAt(selectedRow));
                // Stores the chosen pair under "acc" and "pass" before the main screen is shown
                // and the login thread starts.
                Session.put("acc", acc);
                Session.put("pass", pass);
                Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.getMainScreen());
                new Thread(new LoginTask(acc, pass)).start();
            }
        } else if (c == listAddCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(addForm);
        } else if (c == cancelCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(accountList);
            usernameField.setString("");
            passwordField.setString("");
        } else if (c == formAddCommand) {
            // A pair is added only if both fields are non-empty. Otherwise the form stays open and
            // keeps its text.
            if (!usernameField.getString().equals("") && !passwordField.getString().equals("")) {
                usernames.addElement(usernameField.getString());
                passwords.addElement(passwordField.getString());
                saveAccounts();
                // After the append, the new entry's label number equals the new vector size. For
                // example, a third account is shown as "3 - name".
                accountList.append(String.valueOf(usernames.size()) + " - " + usernames.elementAt(usernames.size() - 1), null);
                Display.getDisplay(GameMidlet.midlet).setCurrent(accountList);
                usernameField.setString("");
                passwordField.setString("");
            }
        } else if (c == deleteCommand) {
            int index = accountList.getSelectedIndex();
            if (index != -1) {
                usernames.removeElementAt(index);
                passwords.removeElementAt(index);
                accountList.delete(index);
            }
            // Saving runs even when nothing was deleted. If every pair was deleted, record 1 is
            // rewritten with zero bytes, and the next load finds no entries.
            saveAccounts();
        } else if (c == exitCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.getMainScreen());
        }
    }
}
