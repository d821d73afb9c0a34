/*
 * Keeps a list of saved account and password pairs for the game. It loads them from a record store
 * when constructed and lets the user log in with, add or delete an entry. Two vectors hold
 * accounts and passwords at matching indexes, and the on-screen list shows them in the same order,
 * so each add or delete updates all three. After a change, saveAccounts writes the pairs back as
 * one record of UTF strings. Logging in puts the chosen pair into Session, shows the game screen
 * and starts a LoginTask on a new thread.
 */
package app.io;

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
    /**
     * Set from the list on login; the code treats -1 as meaning no row is selected.
     */
    private int selectedIndex = -1;
    private TextField passwordField;
    private Command cancelCommand;
    public List accountList;
    private DataInputStream input;
    private ByteArrayOutputStream buffer;
    /**
     * Holds each password at the same index as its account in accounts, so the two vectors must
     * always be changed together.
     */
    private Vector passwords;
    private TextField accountField;
    private ByteArrayInputStream byteIn;
    private DataOutputStream output;
    private Vector accounts = new Vector();
    private RecordStore recordStore;
    private Command loginCommand;
    private Command exitCommand;
    private Command addItemCommand;
    private Command addListCommand;
    private Form addForm;
    private Command deleteCommand;

    public AccountScreen() {
        passwords = new Vector();
        addForm = new Form("Th\u00eam t\u00e0i kho\u1ea3n");
        accountField = new TextField(
                "T\u00e0i kho\u1ea3n", "", 500, 0);
        addForm.append(accountField);
        passwordField = new TextField(
                "M\u1eadt kh\u1ea9u", "", 500, TextField.PASSWORD);
        addForm.append(passwordField);
        addItemCommand = new Command(
                "Th\u00eam", Command.OK, 2);
        addForm.addCommand(addItemCommand);
        cancelCommand = new Command(
                "H\u1ee7y", Command.BACK, 2);
        addForm.addCommand(cancelCommand);
        addForm.setCommandListener(this);
        try {
            recordStore = lib.RecordStore.bpenRecordStore(
                    "RecordStoreName", true);
            // Entries load only when the store holds exactly one record. An exception during
            // reading is swallowed, so the pairs read before it stay and the list is still built
            // below.
            if (recordStore.getNumRecords() == 1) {
                byteIn = new ByteArrayInputStream(
                        recordStore.getRecord(1));
                input = new DataInputStream(byteIn);
                // Each entry is stored as "account:password"
                while (true) {
                    String s = input.readUTF();
                    // An empty string read from the record ends the loop.
                    if (s.equals("")) {
                        break;
                    }
                    Vector vector = new Vector();
                    // Only the first colon splits an entry: "u1:a:b" gives account "u1" and
                    // password "a:b".
                    int i = s.indexOf(":");
                    if (i >= 0) {
                        vector.addElement(s.substring(0, i));
                        s = s.substring(i + ":".length());
                    }
                    vector.addElement(s);
                    String args[] = new String[vector.size()];
                    if (vector.size() > 0) {
                        for (int z = 0; z < vector.size(); z++) {
                            args[z] = (String) vector.elementAt(z);
                        }
                    }
                    accounts.addElement(args[0]);
                    passwords.addElement(args[1]);
                }
                input.close();
                byteIn.close();
            }
        } catch (Exception exception) {
        }
        accountList = new List("Danh S\u00e1ch", 3);
        for (int j = 0; j < accounts.size(); j++) {
            // Labels are numbered from 1, so the first account shows as "1 - " followed by its
            // name.
            accountList.append(String.valueOf(j + 1) + " - " + accounts.elementAt(j), null);
        }
        addListCommand = new Command(
                "Th\u00eam", Command.BACK, 2);
        accountList.addCommand(addListCommand);
        loginCommand = new Command(
                "\u0110\u0103ng nh\u1eadp", Command.OK, 1);
        accountList.addCommand(loginCommand);
        deleteCommand = new Command(
                "X\u00f3a", Command.BACK, 1);
        accountList.addCommand(deleteCommand);
        exitCommand = new Command(
                "Tho\u00e1t", Command.BACK, 1);
        accountList.addCommand(exitCommand);
        accountList.setCommandListener(this);
    }

    /**
     * Writes every pair as one writeUTF string "account:password" and stores the bytes as record
     * 1. It adds the record when the store is empty and overwrites it otherwise. Any failure is
     * ignored, which leaves the in-memory pairs changed but not saved.
     */
    private void saveAccounts() {
        int i = 0;
        try {
            recordStore = lib.RecordStore.bpenRecordStore(
                    "RecordStoreName", true);
            buffer = new ByteArrayOutputStream();
            output = new DataOutputStream(buffer);
            for (; i < accounts.size(); i++) {
                output.writeUTF(
                        accounts.elementAt(i) + ":" + passwords.elementAt(i));
            }
            byte[] data = buffer.toByteArray();
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(data, 0, data.length);
            } else {
                recordStore.setRecord(1, data, 0, data.length);
            }
            output.close();
            buffer.close();
        } catch (Exception exception) {
        }
    }

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command == loginCommand) {
            // The pair is read at the selected index and passed both to Session and to LoginTask,
            // so both get the same values.
            selectedIndex = accountList.getSelectedIndex();
            if (selectedIndex != -1) {
                String s = String.valueOf(accounts.elementAt(selectedIndex));
                String s1 = String.valueOf(passwords.elementAt(selectedIndex));
                Session.put("acc", s);
                Session.put("pass", s1);
                Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.game());
                new Thread(new LoginTask(s, s1)).start();
            }
        } else if (command == addListCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(addForm);
        } else if (command == cancelCommand) {
            Display.getDisplay(GameMidlet.midlet).setCurrent(accountList);
            // Clearing the fields on cancel means the form starts empty the next time it is shown.
            accountField.setString("");
            passwordField.setString("");
        } else if (command == addItemCommand) {
            // Both fields must be non-empty. If either is empty, nothing happens and the form
            // stays on screen.
            if (!accountField.getString().equals("") && !passwordField.getString().equals("")) {
                accounts.addElement(accountField.getString());
                passwords.addElement(passwordField.getString());
                saveAccounts();
                // The label uses the new size, so a third entry is shown as "3 - " followed by its
                // account.
                accountList.append(String.valueOf(accounts.size()) + " - " + accounts.elementAt(accounts.size() - 1), null);
                Display.getDisplay(GameMidlet.midlet).setCurrent(accountList);
                accountField.setString("");
                passwordField.setString("");
            }
        } else if (command == deleteCommand) {
            int i = accountList.getSelectedIndex();
            if (i != -1) {
                // Removing from both vectors and the list at the same index keeps the three
                // aligned.
                accounts.removeElementAt(i);
                passwords.removeElementAt(i);
                accountList.delete(i);
            }
            // This runs even when no row is selected, and then it rewrites the unchanged pairs.
            saveAccounts();
        } else if (command == exitCommand) {
            // Exit shows the game screen without storing anything in Session or starting a login.
            Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.game());
        }
    }
}
