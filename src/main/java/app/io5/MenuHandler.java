package app.io5;

// Handles the menu commands: login, server list, update and server selection.
public final class MenuHandler extends BaseScreen implements CommandListener
{	
	@Override
	public final void handleEvent(final int ev, final Object c)
	{
		switch (ev)
		{
			// Guest login, confirmed first when an account is saved
			case 1000:
				if (this.isOnline() && !this.savedAccount.equals(""))
				{
					MainScreen.showDialog(Strings.CONNECT_PREFIX,
							new Command(Strings.CMD_OPEN, this, 10001, null),
							new Command(Strings.CMD_CLOSE, MainScreen.defaultListener, 8882, null));
					break;
				}
				this.clearItems();
				Connection.getInstance().connect("-1", "12345", "1.8.8");
				break;
			
			// Show the list, confirmed first when an account is saved and none is pending
			case 1001:
				if (this.isOnline() && !this.savedAccount.equals("") && this.pendingAccount.equals(""))
				{
					MainScreen.showDialog(Strings.CONNECT_PREFIX,
							new Command(Strings.CMD_CONFIRM, this, 10004, null),
							new Command(Strings.CMD_CLOSE, MainScreen.defaultListener, 8882, null));
					break;
				}
				MainScreen.listView.showList();
				break;
			
			// Server list
			case 1002:
			{
				List v = new List();
				for (int i = 0; i < GameMidlet.itemNames.length; i++)
				{
					// Each entry sends 20000 plus its position, so entry 2 sends 20002; the
					// default branch maps it back.
					v.addElement(new Command(GameMidlet.itemLabels[GameMidlet.itemNames[i]], this, 20000 + i, null));
				}
				MainScreen.menu.setList(v);
				// A stored value of -1 means no server was chosen, so the selection is left alone,
				// as it also is while busy.
				if ((Settings.getInt("indServer") != -1) && !MainScreen.busy)
				{
					MainScreen.menu.selectedIndex = Settings.getInt("indServer");
				}
				break;
			}
			
			// Login with the saved account, taking over a pending one first
			case 1003:
				this.clearItems();
				if (!this.pendingAccount.equals(""))
				{
					// The pending account replaces the saved one and is stored before connecting,
					// so the connect uses it.
					this.savedAccount = this.pendingAccount;
					this.savedPassword = this.pendingPassword;
					this.pendingAccount = "";
					this.pendingPassword = "";
					Settings.putString("acc", this.savedAccount);
					Settings.putString("pass", this.savedPassword);
				}
				Connection.getInstance().connect(this.savedAccount, this.savedPassword, "1.8.8");
				break;
			
			// Update
			case 1004:
			{
				GameMidlet.reload();
				Resources.getInstance().reload();
				MainScreen.reset();
				MainScreen.closeDialog();
				MainScreen.showMessage(new String(new char[]{'U',
						'p', 'd', 'a', 't', 'e', ' ', 'O', 'K'}), 8882);
				break;
			}
			
			// Confirmed guest login
			case 10001:
				this.clearItems();
				Connection.getInstance().connect("-1", "12345", "1.8.8");
				if (!this.pendingAccount.equals(""))
				{
					this.savedAccount = this.pendingAccount;
					this.savedPassword = this.pendingPassword;
					this.pendingAccount = "";
					this.pendingPassword = "";
					Settings.putString("acc", this.savedAccount);
					Settings.putString("pass", this.savedPassword);
					// This break keeps the list from opening once a pending account is stored.
					break;
				}
				// Without a pending account this goes on to show the list
			
			// Confirmed list
			case 10004:
				MainScreen.listView.pendingList = null;
				MainScreen.listView.showList();
				break;
			
			// Server chosen from the list
			default:
				// Only ids made by the list case are handled; other unknown events do nothing. An
				// id of 20003 with three entries fails this check.
				if ((ev >= 20000) && (ev < (20000 + GameMidlet.itemNames.length)))
				{
					// The list entry is an index into the parallel item arrays.
					byte b = GameMidlet.itemNames[ev - 20000];
					MainScreen.menu.visible = false;
					GameMidlet.currentLabel = GameMidlet.itemValues[b];
					GameMidlet.currentName = GameMidlet.itemTitles[b];
					GameMidlet.currentFile = GameMidlet.itemKinds[b];
					Settings.putInt("indServer", GameMidlet.itemNames[b]);
				}
				break;
		}
	}
}
