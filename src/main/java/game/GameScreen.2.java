/*
 * Base screen that owns three soft keys, detects when one is chosen by a key flag or a pointer
 * click on the bottom bar, and draws that bar. Each frame, update checks the center key, then the
 * left key, then the right key. Every activation clears its key flag, pressedSoftKey and
 * pointerClicked before the action runs. While a dialog is visible, the left and right actions
 * come from the dialog instead of this screen. show hides the previous current screen and makes
 * this one current.
 */
package game;

public class GameScreen
{

	// Soft key under the pointer: -1 none, 0 left, 1 center, 2 right
	public static int pressedSoftKey;
	public static int softKeyHeight;
	public static int softKeyTextHeight;
	/**
	 * Width of each bar slot, scaled from 70; with scale 2 it is 140 pixels.
	 */
	public static int softKeyWidth;
	public SoftKey centerKey;
	public SoftKey rightKey;
	public SoftKey leftKey;

	static
	{
		Static.regClass(16);
		// The sizes read Fonts.main and GameGraphics.scale, so both must be ready when this class
		// loads.
		cinitclone();
	}

	public GameScreen()
	{
	}

	public static void cinitclone()
	{
		softKeyTextHeight = Fonts.main.height
				+ 8;
		softKeyWidth = GameGraphics.scale
				* 70;
		softKeyHeight = 22;
		pressedSoftKey = -1;
	}

	public static void initSoftKeySize()
	{
		// Replaces the height of 22 set in cinitclone.
		if (Engine.largeLayout)
		{
			softKeyHeight = 26;
		}
		else
		{
			softKeyHeight = 24;
		}
	}

	// True when the pointer was clicked on the bar slot that shows the given soft key
	public static boolean isActivated(SoftKey key)
	{
		// z stays false throughout; z1 carries the result.
		boolean z = false;
		boolean z1;
		if (key == null)
		{
			z1 = z;
		}
		else if (key.width
			!= 0
				&& key.height
				!= 0)
		{
			z1 = key.isHit();
		}
		else if (Engine.popup
				!= null)
		{
			// Each slot starts 5 pixels above the key and is 10 pixels taller. With screen
			// 240x320, slot width 140 and height 24, the center slot is x=50 (the shift applies
			// after the subtraction), y=291, height 34.
			if (Engine.popup.centerKey
					!= null
					&& Engine.isPointerIn(Engine.screenWidth
					- softKeyWidth
					>> 1,
					Engine.screenHeight
					- softKeyHeight
					- 5,
					softKeyWidth,
					softKeyHeight
					+ 10))
			{
				// This is set whenever the pointer is over the slot, even without a click or a
				// matching key.
				pressedSoftKey = 1;
				if (key == Engine.popup.centerKey
						&& Engine.pointerDown
						&& Engine.pointerClicked)
				{
					return true;
				}
			}
			if (Engine.popup.leftKey
					!= null
					&& Engine.isPointerIn(0,
					Engine.screenHeight
					- softKeyHeight
					- 5,
					softKeyWidth,
					softKeyHeight
					+ 10))
			{
				pressedSoftKey = 0;
				if (key == Engine.popup.leftKey
						&& Engine.pointerDown
						&& Engine.pointerClicked)
				{
					return true;
				}
			}
			z1 = z;
			if (Engine.popup.rightKey
					!= null)
			{
				z1 = z;
				if (Engine.isPointerIn(Engine.screenWidth
						- softKeyWidth,
						Engine.screenHeight
						- softKeyHeight
						- 5,
						softKeyWidth,
						softKeyHeight
						+ 10))
				{
					pressedSoftKey = 2;
					if (key != Engine.popup.rightKey)
					{
						z1 = z;
						// The right slot also accepts the dialog's right key.
						if (key != Dialog.getInstance().rightKey)
						{
							return z1;
						}
					}
					z1 = z;
					if (Engine.pointerDown)
					{
						z1 = z;
						if (Engine.pointerClicked)
						{
							z1 = true;
						}
					}
				}
			}
		}
		else
		{
			// With no popup, the bar slots are matched against the current screen's keys.
			if (key == Engine.currentScreen.leftKey
					&& Engine.isPointerIn(0,
					Engine.screenHeight
					- softKeyHeight
					- 5,
					softKeyWidth,
					softKeyHeight
					+ 10))
			{
				pressedSoftKey = 0;
				if (Engine.pointerDown
						&& Engine.pointerClicked)
				{
					return true;
				}
			}
			if (key == Engine.currentScreen.rightKey
					&& Engine.isPointerIn(Engine.screenWidth
					- softKeyWidth,
					Engine.screenHeight
					- softKeyHeight
					- 5,
					softKeyWidth,
					softKeyHeight
					+ 10))
			{
				pressedSoftKey = 2;
				if (Engine.pointerDown
						&& Engine.pointerClicked)
				{
					return true;
				}
			}
			// The center slot fires for the screen's center key, or for any key while a menu is
			// open.
			if (key != Engine.currentScreen.centerKey)
			{
				z1 = z;
				if (Menu.current
						== null)
				{
					return z1;
				}
			}
			z1 = z;
			if (Engine.isPointerIn(Engine.screenWidth
					- softKeyWidth
					>> 1,
					Engine.screenHeight
					- softKeyHeight
					- 5,
					softKeyWidth,
					softKeyHeight
					+ 10))
			{
				pressedSoftKey = 1;
				z1 = z;
				if (Engine.pointerDown)
				{
					z1 = z;
					if (Engine.pointerClicked)
					{
						z1 = true;
					}
				}
			}
		}
		return z1;
	}

	public void update()
	{
		if (Engine.keys[5]
				|| isActivated(Engine.currentScreen.centerKey))
		{
			// The flags are cleared so the next update does not run the same press again.
			Engine.keys[5] = false;
			pressedSoftKey = -1;
			Engine.pointerClicked = false;
			if (centerKey
					!= null)
			{
				centerKey.perform();
			}
		}
		if (Engine.keys[12]
				|| isActivated(Engine.currentScreen.leftKey))
		{
			Engine.keys[12] = false;
			pressedSoftKey = -1;
			Engine.pointerClicked = false;
			// A visible dialog takes the left and right actions away from this screen.
			if (Dialog.getInstance().visible)
			{
				if (Dialog.getInstance().leftKey
						!= null)
				{
					Dialog.getInstance().leftKey
							.perform();
				}
			}
			else if (leftKey
					!= null)
			{
				leftKey.perform();
			}
		}
		if (Engine.keys[13]
				|| isActivated(Engine.currentScreen.rightKey))
		{
			Engine.keys[13] = false;
			pressedSoftKey = -1;
			Engine.pointerClicked = false;
			if (Dialog.getInstance().visible)
			{
				if (Dialog.getInstance().rightKey
						!= null)
				{
					Dialog.getInstance().rightKey
							.perform();
				}
			}
			else if (rightKey
					!= null)
			{
				rightKey.perform();
			}
		}
	}

	public void keyPressed(int i)
	{
	}

	public void paint(GameGraphics g)
	{
		// Moves drawing back to screen coordinates, so the bar is drawn in the same place whatever
		// translation came before.
		g.translate(-g.getTranslateX(),
				-g.getTranslateY());
		g.setClip(0,
				0,
				Engine.screenWidth,
				Engine.screenHeight
				+ 1);
		SoftKeyBar.drawBackground(g);
		// An open menu shows only its center key. It takes priority over a dialog, and a dialog
		// over this screen's own keys.
		if (Menu.current
				!= null)
		{
			SoftKeyBar.drawKeys(g,
					null,
					Menu.current.centerKey,
					null);
		}
		else if (Dialog.getInstance().visible)
		{
			SoftKeyBar.drawKeys(g,
					Dialog.getInstance().leftKey,
					Dialog.getInstance().centerKey,
					Dialog.getInstance().rightKey);
		}
		else if (Engine.popup
				== null
				&& !Engine.settings.hideSoftKeys)
		{
			SoftKeyBar.drawKeys(g,
					leftKey,
					centerKey,
					rightKey);
		}
	}

	public void show()
	{
		Engine.resetPointer();
		Engine.clearKeys();
		if (Engine.currentScreen
				!= null)
		{
			Engine.currentScreen.hide();
		}
		Engine.currentScreen = this;
		GameMidlet.canvas.setFullScreenMode(true);
	}

	public void hide()
	{
	}

	public void dispose()
	{
	}

	/**
	 * Zeroes the shared sizes. cinitclone sets them again.
	 */
	public static void clears()
	{
		pressedSoftKey = 0;
		softKeyHeight = 0;
		softKeyTextHeight = 0;
		softKeyWidth = 0;
	}
}
