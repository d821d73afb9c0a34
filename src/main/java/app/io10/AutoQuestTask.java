/*
 * Sends the quest name over the current session once, then becomes ready; until then only bounds
 * at level 3 trigger the send, and other calls use the base behavior.
 */
package app.io10;

import java.io.IOException;

public final class AutoQuestTask extends Task
{
	private boolean ready;
	private String questName;
	
	public AutoQuestTask(String name)
	{
		super((byte) 6);
		// Starts false when the device reports ready, which lets the send branch run.
		ready = !Device.isReady();
		questName = name;
	}

	@Override
	public final void perform(Bounds w, byte n, byte allTasks)
	{
		if (w.level == 3&&!this.ready)
		{
			try
			{
				Session.current().connect();
				Session client = Session.current();
				String quest = this.questName;
				try
				{
					Output stream = Session.openStream((byte) -123);
					stream.writer.writeUTF(quest);
					stream.writer.writeUTF("demouser42");
					stream.writer.writeUTF("");
					client.channel.send(stream);
					stream.flush();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}

				// The call blocks for five seconds; if interrupted, ready stays false and the send
				// repeats on a later level-3 call.
				Thread.sleep(5000);
				this.ready = true;
				return;
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		else super.perform(w, n, allTasks); // Continue performing the task as usual
	}

	@Override
	public final boolean accepts(Bounds b)
	{
		return b.level >= 17;
	}

	@Override
	public final String toString()
	{
		return "Auto Nhiệm Vụ 20S";
	}
}
