/*
 * Keeps a list of effect players: cleanup updates each one and drops those that finish, while draw
 * and drawTop paint their bottom and top effects at the given offset, so other drawing can fall
 * between the two passes.
 */
package app.io;

import java.util.Vector;

import app.io3.Painter;
import game.EffectPlayer;

public class Group
{
	public Vector	children = new Vector();

	public final void draw(Painter canvas, int x, int y)
	{
		for (int i = 0; i < children.size(); i++)
		{
			EffectPlayer sprite = (EffectPlayer)children.elementAt(i);
			if (sprite != null) sprite.paintBottomEffects(canvas, x, y);
		}
	}

	public final void cleanup(byte worldId, int levelId)
	{
		// update children, removing finished ones
		for (int i = 0; i < children.size(); i++)
		{
			EffectPlayer sprite = (EffectPlayer)children.elementAt(i);
			if (sprite != null)
			{
				sprite.update();
				// Decrementing i re-checks the slot the next element shifted into after removal;
				// without it that element would miss its update this pass.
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

	public final void drawTop(Painter canvas, int x, int y)
	{
		for (int i = 0; i < children.size(); i++)
		{
			EffectPlayer sprite = (EffectPlayer)children.elementAt(i);
			if (sprite != null) sprite.paintTopEffects(canvas, x, y);
		}
	}
}
