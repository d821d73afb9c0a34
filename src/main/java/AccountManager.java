/*
 * Keeps a list of saved username and password pairs for the game, loaded from a record store when
 * the object is built and written back after each add or delete. Both vectors and the on-screen
 * list share one index, so entry i in each means the same account. Commands from the list screen
 * and the add form all come to one handler. That handler can show the form, add or remove entries,
 * start a login on a background thread, or return to the home screen.
 */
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

public final class AccountManager implements CommandListener {
   /**
    * Parallel to passwords: every add or remove touches both vectors at the same index so the
    * pairs stay aligned.
    */
   private Vector usernames = new Vector();
   private Vector passwords;
   private RecordStore recordStore;
   public List accountList;
   private Form addForm;
   private TextField usernameField;
   private TextField passwordField;
   private Command addAccountCommand;
   private Command cancelCommand;
   private Command addListCommand;
   private Command deleteCommand;
   private Command loginCommand;
   private Command exitCommand;
   private DataInputStream input;
   private DataOutputStream output;
   private ByteArrayInputStream inputBytes;
   private ByteArrayOutputStream buffer;
   /**
    * Holds the list row chosen by the last login command, or -1 when nothing was selected.
    */
   private int accountIndex = -1;

   public AccountManager() {
      this.passwords = new Vector();
      this.addForm = new Form("Thêm tài khoản");
      this.usernameField = new TextField("Tài khoản", "", 500, 0);
      this.addForm.append(this.usernameField);
      // 65536 is the MIDP password constraint, so typed characters are masked.
      this.passwordField = new TextField("Mật khẩu", "", 500, 65536);
      this.addForm.append(this.passwordField);
      this.addAccountCommand = new Command("Thêm", 4, 2);
      this.addForm.addCommand(this.addAccountCommand);
      this.cancelCommand = new Command("Hủy", 2, 2);
      this.addForm.addCommand(this.cancelCommand);
      this.addForm.setCommandListener(this);

      try {
         this.recordStore = lib.RecordStore.apenRecordStore("RecordStoreName", true);
         // Only record 1 is read, and only when it is the sole record; any other count starts with
         // no saved accounts.
         if (this.recordStore.getNumRecords() == 1) {
            this.inputBytes = new ByteArrayInputStream(this.recordStore.getRecord(1));
            this.input = new DataInputStream(this.inputBytes);

            // Stops at an empty entry or when readUTF runs past the end of the record;
            // saveAccounts writes no empty entry, so loading normally ends through the exception
            // caught below.
            while(true) {
               String line = this.input.readUTF();
               if (line.equals("")) {
                  this.input.close();
                  this.inputBytes.close();
                  break;
               }

               // Each entry is stored as "username:password"
               Vector parts = new Vector();

               int separatorIndex;
               // The parts.size() == 0 test splits only at the first colon, so "bob:a:b" gives
               // "bob" and "a:b", and a password may contain colons.
               for(separatorIndex = line.indexOf(":"); separatorIndex >= 0 && parts.size() == 0; separatorIndex = line.indexOf(":")) {
                  parts.addElement(line.substring(0, separatorIndex));
                  line = line.substring(separatorIndex + ":".length());
               }

               parts.addElement(line);
               String[] fields = new String[parts.size()];
               if (parts.size() > 0) {
                  for(int i = 0; i < parts.size(); ++i) {
                     fields[i] = (String)parts.elementAt(i);
                  }
               }

               // An entry with no colon gives a one-element array, so fields[1] throws, loading
               // stops there, and only earlier entries are kept.
               this.usernames.addElement(fields[0]);
               this.passwords.addElement(fields[1]);
            }
         }
      } catch (Exception e) {
      }

      this.accountList = new List("Danh Sách", 3);

      // Rows are labelled from 1, such as "1 - bob", matching vector index 0.
      for(int i = 0; i < this.usernames.size(); ++i) {
         this.accountList.append((new StringBuffer()).append(String.valueOf(i + 1)).append(" - ").append(this.usernames.elementAt(i)).toString(), null);
      }

      this.addListCommand = new Command("Thêm", 2, 2);
      this.accountList.addCommand(this.addListCommand);
      this.loginCommand = new Command("Đăng nhập", 4, 1);
      this.accountList.addCommand(this.loginCommand);
      this.deleteCommand = new Command("Xóa", 2, 1);
      this.accountList.addCommand(this.deleteCommand);
      this.exitCommand = new Command("Thoát", 2, 1);
      this.accountList.addCommand(this.exitCommand);
      this.accountList.setCommandListener(this);
   }

   /**
    * Serialises every pair as one "username:password" UTF string into a single byte array, stored
    * as record 1.
    */
   private void saveAccounts() {
      try {
         this.recordStore = lib.RecordStore.apenRecordStore("RecordStoreName", true);
         this.buffer = new ByteArrayOutputStream();
         this.output = new DataOutputStream(this.buffer);

         for(int i = 0; i < this.usernames.size(); ++i) {
            this.output.writeUTF((new StringBuffer()).append(this.usernames.elementAt(i)).append(":").append(this.passwords.elementAt(i)).toString());
         }

         byte[] data = this.buffer.toByteArray();
         // The first save creates the record, which gets id 1 in a new store; later saves
         // overwrite it.
         if (this.recordStore.getNumRecords() == 0) {
            this.recordStore.addRecord(data, 0, data.length);
         } else {
            this.recordStore.setRecord(1, data, 0, data.length);
         }

         this.output.close();
         this.buffer.close();
      } catch (Exception e) {
      }
   }

   @Override
   public final void commandAction(Command command, Displayable displayable) {
      // The pair is put into Session, and the home screen is shown before LoginTask starts on its
      // own thread.
      if (command == this.loginCommand) {
         this.accountIndex = this.accountList.getSelectedIndex();
         if (this.accountIndex != -1) {
            String username = String.valueOf(this.usernames.elementAt(this.accountIndex));
            String password = String.valueOf(this.passwords.elementAt(this.accountIndex));
            Session.put("acc", username);
            Session.put("pass", password);
            Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.getHome());
            (new Thread(new LoginTask(username, password))).start();
         }
      } else if (command == this.addListCommand) {
         Display.getDisplay(GameMidlet.midlet).setCurrent(this.addForm);
      } else if (command == this.cancelCommand) {
         Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
         this.usernameField.setString("");
         this.passwordField.setString("");
      } else if (command == this.addAccountCommand) {
         // Nothing happens unless both fields are non-empty; the form stays open.
         if (!this.usernameField.getString().equals("") && !this.passwordField.getString().equals("")) {
            this.usernames.addElement(this.usernameField.getString());
            this.passwords.addElement(this.passwordField.getString());
            this.saveAccounts();
            // The label number is the new vector size, so a third account shows as "3 - name".
            this.accountList.append((new StringBuffer()).append(String.valueOf(this.usernames.size())).append(" - ").append(this.usernames.elementAt(this.usernames.size() - 1)).toString(), null);
            Display.getDisplay(GameMidlet.midlet).setCurrent(this.accountList);
            this.usernameField.setString("");
            this.passwordField.setString("");
         }
      } else if (command == this.deleteCommand) {
         // Existing row labels are not renumbered, so after deleting row 1 of three, the rows read
         // "2 - ..." and "3 - ...".
         int selectedIndex = this.accountList.getSelectedIndex();
         if (selectedIndex != -1) {
            this.usernames.removeElementAt(selectedIndex);
            this.passwords.removeElementAt(selectedIndex);
            this.accountList.delete(selectedIndex);
         }

         // Runs even when nothing was selected, rewriting the unchanged list.
         this.saveAccounts();
      } else if (command == this.exitCommand) {
         Display.getDisplay(GameMidlet.midlet).setCurrent(Screens.getHome());
      }

   }
}
