package app;

public class ItemScanner extends ClassMethod
{
	@Override
	public final void onScan()
	{
		iDeclaredECLItemElements items = iDeclaredECLItemElements.get();
		
		if (isComplete(items))
		{
			Session.log("Xong!");
			Scheduler.finish();
		}
		else
		{
			byte type = Session.currentType();
			byte flags = Session.currentFlags();
			
			// Nothing left means scanning stops here, before any travel or selection is attempted.
			if (iDeclaredECLItemElements.get().amount <= 0)
			{
				ClassMethod.setRunning(false);
			}
			// No path yet: travel to the target type, or reset once it is reached
			else if (items.path == null)
			{
				if (State.activeType != type)
				{
					super.travel(type, -2, -1, -1);
				}
				else
				{
					Session.select(flags, 0, 0);
					Client.instance().sendSelect(flags, 0);
					Display.refresh();
					pathIndex = -1;
				}
			}
			// Path finished: same handling as when there is no path
			else if (items.path.position >= items.path.nodes.length - 1)
			{
				if (State.activeType != type)
				{
					super.travel(type, -2, -1, -1);
				}
				else
				{
					Session.select(flags, 0, 0);
					Client.instance().sendSelect(flags, 0);
					Display.refresh();
					pathIndex = -1;
				}
			}
			else
			{
				scanPath(items, type, flags);
			}
		}
	}
}
