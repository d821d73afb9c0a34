package app.io;

public class Group
{
	public SpriteList	children = new SpriteList();

	public final void draw(Canvas canvas, int x, int y)
	{
		for (int i = 0; i < children.size(); i++)
		{
			Sprite sprite = (Sprite)children.elementAt(i);
			if (sprite != null) sprite.draw(canvas, x, y);
		}
	}

	public final void cleanup(byte worldId, int levelId)
	{
		// update children, removing finished ones
		for (int i = 0; i < children.size(); i++)
		{
			Sprite sprite = (Sprite)children.elementAt(i);
			if (sprite != null)
			{
				// Update runs before the finished check, so a sprite ends and leaves in one pass.
				sprite.update();
				// Stepping i back revisits this index, now holding the next sprite, so none is
				// skipped.
				if (sprite.finished) { children.removeElement(sprite); i--; }
			}
		}

		// clear everything for these world/level combinations
		if (worldId == 0 && levelId == 14) { children.removeAllElements(); }
		if (worldId == 1 && levelId == 0)
		{
			children.removeAllElements();
		}
	}

	public final void drawTop(Canvas canvas, int x, int y)
	{
		for (int i = 0; i < children.size(); i++)
		{
			Sprite sprite = (Sprite)children.elementAt(i);
			if (sprite != null) sprite.drawTop(canvas, x, y);
		}
	}
}
