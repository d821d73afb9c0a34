/*
 * Keeps a list of saved accounts and their passwords, persisted in a record store, and lets the
 * user add, delete or log in with one. The constructor loads record 1 into two parallel vectors,
 * builds the add form and the list screen, and registers this object as the command listener for
 * both. commandAction switches screens and edits the vectors, calling saveAccounts after each add
 * or delete so the whole list is rewritten as one record. Both vectors must stay the same length
 * and order, since an index into the list picks an entry in each.
 */
package app.io5;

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

public final  class AccountScreen implements CommandListener {
	/**
	 * Set from the list's selection on login; -1 means nothing is selected.
	 */
	private int selectedAccountIndex = -1; 
	private TextField passwordField;
	private Command cancelCommand;
	public List accountList;
	private DataInputStream inputStream;
	private ByteArrayOutputStream byteOut;
	/**
	 * Parallel to accounts: element i is the password of account i.
	 */
	private Vector passwords;
	private TextField usernameField;
	private ByteArrayInputStream byteIn;
	private DataOutputStream outputStream;
	private Vector accounts = new Vector();
	private RecordStore recordStore;
	private Command loginCommand;
	private Command exitCommand;
	private Command formAddCommand;
	private Command addCommand;
	private Form addAccountForm;
	private Command 	    deleteCommand;

	public AccountScreen() {
		this.passwords = new Vector();
		this.addAccountForm = new Form("Thêm tài khoản");
		this.usernameField = new TextField("Tài khoản", "", 500, 0);
		this.passwordField = new TextField("Mật khẩu", "", 500, TextField.PASSWORD);
		this.addAccountForm.append(this.usernameField);
		this.addAccountForm.append(this.passwordField);
		this.formAddCommand = new Command("Thêm", Command.OK, 2);
		this.addAccountForm.addCommand(this.formAddCommand);
		this.cancelCommand = new Command("Hủy", Command.BACK, 2);
		this.addAccountForm.addCommand(this.cancelCommand);
		this.addAccountForm.setCommandListener(this);

		try {
			this.recordStore = lib.RecordStore.fpenRecordStore("RecordStoreName", true);

			// Record 1 holds one "account:password" UTF entry per saved account
			if (this.recordStore.getNumRecords() == 1) {
				this.byteIn = new ByteArrayInputStream(this.recordStore.getRecord(1));
				this.inputStream = new DataInputStream(this.byteIn);

				// The loop ends on an empty entry, or when readUTF throws at the end of the data;
				// the catch below swallows that, so the list is still built from the entries read
				// so far.
				while (true) {
					String serialize = this.inputStream.readUTF();
					if (serialize.equals(""))
						break;

					Vector data = new Vector();

					int index;
					// Only the first ':' splits the entry, so "user1:pa:ss" gives account "user1"
					// and password "pa:ss".
					index = serialize.indexOf(":");
					if (index >= 0) {
						data.addElement(serialize.substring(0, index));
						serialize = serialize.substring(index + ":".length());
					}

					// If the entry has no ':', data holds one element and reading account[1] below
					// throws, which ends the loading.
					data.addElement(serialize);
					String[] account = new String[data.size()];

					if (data.size() > 0) {
						for (int i = 0; i < data.size(); i++) {
							account[i] = (String) data.elementAt(i);
						}
					}

					this.accounts.addElement(account[0]);
					this.passwords.addElement(account[1]);
				}

				this.inputStream.close();
				this.byteIn.close();
			}
		} catch (Exception e) {
		}

		this.accountList = new List("Danh Sách", 3);

		// Labels are 1-based, so the first account shows as "1 - " followed by its name.
		for (int i = 0; i < this.accounts.size(); i++) {
			this.accountList.append(String.valueOf(i + 1) + " - " + this.accounts.elementAt(i), null);
		}

		this.addCommand = new Command("Thêm", Command.BACK, 2);
		this.accountList.addCommand(this.addCommand);
		this.loginCommand = new Command("Đăng nhập", Command.OK, 1);
		this.accountList.addCommand(this.loginCommand);
		this.deleteCommand = new Command("Xóa", Command.BACK, 1);
		this.accountList.addCommand(this.deleteCommand);
		this.exitCommand = new Command("Thoát", Command.BACK, 1);
		this.accountList.addCommand(this.exitCommand);
		this.accountList.setCommandListener(this);
	}

	/**
	 * Writes every account as one "account:password" UTF entry into a single byte array, so the
	 * whole list replaces record 1 each time. An empty list writes zero bytes. Failures are
	 * swallowed and leave the store unchanged.
	 */
	private void saveAccounts() {
		int i = 0;

		try {
			this.recordStore = lib.RecordStore.fpenRecordStore("RecordStoreName", true);
			this.byteOut = new ByteArrayOutputStream();
			this.outputStream = new DataOutputStream(this.byteOut);

			for (; i < this.accounts.size(); i++)
				this.outputStream.writeUTF(
						new StringBuffer().append(this.accounts.elementAt(i)).append(":")
								.append(this.passwords.elementAt(i)).toString());

			byte[] data = this.byteOut.toByteArray();

			// A new store has no record yet, so the first save adds it, and it takes ID 1 as the
			// first record added; later saves overwrite record 1.
			if (this.recordStore.getNumRecords() == 0)
				this.recordStore.addRecord(data, 0, data.length);
			else
				this.recordStore.setRecord(1, data, 0, data.length);

			this.outputStream.close();
			this.byteOut.close();
		} catch (Exception e) {
		}
	}

	@Override
	public final void commandAction(Command command, Displayable displayable) {
		if (command == this.loginCommand) {
			this.selectedAccountIndex = this.accountList.getSelectedIndex();
			if(this.selectedAccountIndex != -1)
			{
				 String account = String.valueOf(this.accounts.elementAt(this.selectedAccountIndex));
			        String password = String.valueOf(this.passwords.elementAt(this.selectedAccountIndex));
			        // The selected index is used for both vectors, relying on them staying
			        // parallel with the list.
			        request.setParameter("acc", account);request.setParameter("pass", password);
			        Display.getDisplay(GameMidlet.midlet).setCurrent(screens.getGameScreen());
			        new Thread(new LoginTask(account, password)).start();
			}
		
		    } else if (command == this.addCommand) {
				Display.getDisplay(GameMidlet.midlet).setCurrent(this.addAccountForm);
			} else if (command == this.cancelCommand) {
				Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
				this.usernameField.setString("");
				this.passwordField.setString("");
			} else if (command == this.formAddCommand) {
				// If either field is empty nothing happens and the form stays on screen.
				if (!this.usernameField.getString().equals("") && !this.passwordField.getString().equals("")) {
					this.accounts.addElement(this.usernameField.getString());
					this.passwords.addElement(this.passwordField.getString());
					this.saveAccounts();
					// The new label uses the updated size, so the third account added shows as "3
					// - " followed by its name.
					this.accountList.append(String.valueOf(this.accounts.size()) + " - "
							+ this.accounts.elementAt(this.accounts.size() - 1), null);
					Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
					this.usernameField.setString("");
					this.passwordField.setString("");
				}
			} else if (command == this.deleteCommand)
			{
				int selectedIndex = this.accountList.getSelectedIndex();
		        if (selectedIndex != -1) {
		            // Both vectors and the list drop the same index so they stay aligned.
		            this.accounts.removeElementAt(selectedIndex);
		            this.passwords.removeElementAt(selectedIndex);
		            
		            this.accountList.delete(selectedIndex);
		        }
		    	// Saves even when nothing was selected, rewriting the unchanged list.
		    	this.saveAccounts();
			}
			else if (command == this.exitCommand) {
				Display.getDisplay(GameMidlet.midlet).setCurrent(screens.getGameScreen());
			}
		}
	}
