/*
 * Keeps a list of game accounts, each a name with its password, in a record store, and lets the
 * user log in with one, add one or delete one. The constructor builds the add form and the list
 * screen, then loads record 1 into two parallel vectors, names and passwords, whose indices match
 * each other and the list rows. commandAction handles the commands of both screens. After each
 * accepted add and each delete, saveAccounts rewrites the whole record from the vectors.
 */
package game;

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

public final class AccountMenu implements CommandListener {
	
	private DataInputStream dataIn;
    
	/**
	 * Account names, kept index-aligned with passwords and with the rows of accountList.
	 */
	private Vector names;
    
	private ByteArrayOutputStream byteOut;
    
	private DataOutputStream dataOut;
    
	private Command cancelCommand;
    
	private Command deleteCommand;
    
	private Command exitCommand;
    
	private Command loginCommand;
    
	private Vector passwords;
    
	private Command saveAccountCommand;
    
	private Command newAccountCommand;
    
	private TextField usernameField;
    
	private Form accountForm;
    
	/**
	 * Row chosen at the last login; it stays -1 until then and is also -1 if nothing was selected.
	 */
	private int selectedIndex;
    
	private RecordStore recordStore;
    
	private ByteArrayInputStream byteIn;
    
	private TextField passwordField;
    
	public List accountList;

	public AccountMenu() {
		passwords = new Vector();
		selectedIndex = -1;
		names = new Vector();
        accountForm = new Form("Thêm tài khoản");
        usernameField = new TextField("Tài khoản", "", 500, TextField.ANY);
        accountForm.append(usernameField);
        passwordField = new TextField("Mật khẩu", "", 500, 65536);
        accountForm.append(passwordField);
        saveAccountCommand = new Command("Thêm", 4, 2);
        accountForm.addCommand(saveAccountCommand);
        cancelCommand = new Command("Hủy", 2, 2);
        accountForm.addCommand(cancelCommand);
        accountForm.setCommandListener(this);
        try {
            recordStore = lib.RecordStore.hpenRecordStore("RecordStoreName", true);
            // Loading happens only when the store holds exactly one record, read as record 1, so a
            // new or empty store leaves both vectors empty.
            if (recordStore.getNumRecords() == 1) {
                byteIn = new ByteArrayInputStream(recordStore.getRecord(1));
                dataIn = new DataInputStream(byteIn);
                // Each entry is stored as "name:password"
                while (true) {
                    // The loop stops at an empty entry; otherwise a read past the end of the data
                    // throws, and the catch below ends loading, keeping the entries already added.
                    String line = dataIn.readUTF();
                    if (line.equals("")) {
                        break;
                    }
                    final Vector parts = new Vector();
                    // The loop runs at most once because it stops as soon as parts is non-empty,
                    // so only the first colon splits: "bob:a:b" gives "bob" and "a:b", which lets
                    // a password contain colons but not a name.
                    for (int sep = line.indexOf(":"); sep >= 0 && parts.size() == 0; sep = line.indexOf(":")) {
                        parts.addElement(line.substring(0, sep));
                        final int next = sep + ":".length();
                        line = line.substring(next);
                    }
                    parts.addElement(line);
                    final String[] fields = new String[parts.size()];
                    if (parts.size() > 0) {
                        for (int i = 0; i < parts.size(); ++i) {
                            fields[i] = (String)parts.elementAt(i);
                        }
                    }
                    // A line with no colon gives a single field, so fields[1] throws and the catch
                    // ends loading at that entry.
                    names.addElement(fields[0]);
                    passwords.addElement(fields[1]);
                }
                dataIn.close();
                byteIn.close();
            }
        }
        catch (Exception ex) {}
        accountList = new List("Danh Sách", 3);
        for (int j = 0; j < names.size(); ++j) {
            // Row labels are 1-based, so the first entry shows as "1 - name".
            accountList.append(String.valueOf(String.valueOf(j + 1)) + " - " + names.elementAt(j), null);
        }
        newAccountCommand = new Command("Thêm", 2, 2);
        accountList.addCommand(newAccountCommand);
        loginCommand = new Command("Đăng nhập", 4, 1);
        accountList.addCommand(loginCommand);
        deleteCommand = new Command("Xóa", 2, 1);
        accountList.addCommand(deleteCommand);
        exitCommand = new Command("Thoát", 2, 1);
        accountList.addCommand(exitCommand);
        accountList.setCommandListener(this);
	}

	/**
	 * Serialises every entry as one writeUTF string "name:password" into one byte array and stores
	 * it as record 1, adding the record when the store is empty; any exception is dropped, leaving
	 * the vectors changed but the store possibly not.
	 */
	private void saveAccounts() {
		try {
			recordStore = lib.RecordStore.hpenRecordStore("RecordStoreName", true);
			byteOut = new ByteArrayOutputStream();
			dataOut = new DataOutputStream(byteOut);
			for (int i = 0; i < names.size(); ++i) {
				dataOut.writeUTF(String.valueOf(names.elementAt(i)) + ":" + passwords.elementAt(i));
			}
			final byte[] data = byteOut.toByteArray();
			if (recordStore.getNumRecords() == 0) {
				recordStore.addRecord(data, 0, data.length);
			} else {
				recordStore.setRecord(1, data, 0, data.length);
			}
			dataOut.close();
			byteOut.close();
		}
		catch (Exception ex) {}
	}

	@Override
	public final void commandAction(final Command command, final Displayable displayable) {
		if (command == loginCommand) {
			selectedIndex = accountList.getSelectedIndex();
			if (selectedIndex != -1) {
				final String account = String.valueOf(names.elementAt(selectedIndex));
				final String password = String.valueOf(passwords.elementAt(selectedIndex));
				// Credentials are handed to Store under "acc" and "pass" before the screen switch,
				// and LoginTask then runs on its own thread instead of the command thread.
				Store.put("acc", account);
				Store.put("pass", password);
				Display.getDisplay(GameMidlet.midlet).setCurrent(MainScreen.getScreen());
				new Thread(new LoginTask(account, password)).start();
			}
		} else if (command == newAccountCommand) {
			Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountForm);
		} else if (command == cancelCommand) {
			Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
			usernameField.setString("");
			passwordField.setString("");
		} else if (command == saveAccountCommand) {
			// Both fields must be non-empty; otherwise the form stays shown and nothing changes.
			if (!usernameField.getString().equals("") && !passwordField.getString().equals("")) {
				names.addElement(usernameField.getString());
				passwords.addElement(passwordField.getString());
				saveAccounts();
				// The new label's number is names.size(), which after the add equals the entry's
				// 1-based position.
				accountList.append(String.valueOf(String.valueOf(names.size())) + " - " + names.elementAt(names.size() - 1), null);
				Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
				// Clearing the fields makes the next opening of the form start blank.
				usernameField.setString("");
				passwordField.setString("");
			}
		} else if (command == deleteCommand) {
			final int itemIndex = accountList.getSelectedIndex();
			if (itemIndex != -1) {
				// The same index is removed from both vectors and the list so the three stay
				// aligned.
				names.removeElementAt(itemIndex);
				passwords.removeElementAt(itemIndex);
				accountList.delete(itemIndex);
			}
			// The record is rewritten even when no row was selected.
			saveAccounts();
		} else if (command == exitCommand) {
			Display.getDisplay(GameMidlet.midlet).setCurrent(MainScreen.getScreen());
		}
	}
}
