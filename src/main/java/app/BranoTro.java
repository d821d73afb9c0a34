/*
 * Singleton full-screen canvas that forwards key, paint and pointer events to a GameHandler and
 * drives that handler's update loop when run on a thread. The handler field must be assigned
 * before events arrive or run starts; clears drops the instance and makes the loop stop after its
 * current pass.
 */
package app;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class BranoTro extends Canvas implements Runnable {
	public static BranoTro instance;

	private int scale = 1;

	public static boolean running;

	public GameHandler handler;

	static {
		Static.regClass(22);
		cinitclone();
	}

	public static BranoTro getInstance() {
		if (instance == null) {
			instance = new BranoTro();
		}

		return instance;
	}

	public BranoTro() {
		setFullScreenMode(true);

		scale = 1;

		config.ready = 1;
	}

	public final int getVisibleHeight() {
		// Reports the canvas height only while scale is 1, and 0 for any other scale.
		return (scale == 1) ? getHeight() : 0;
	}

	public final int getVisibleWidth() {
		return (scale == 1) ? getWidth() : 0;
	}

	@Override
	protected final void leyPressed(int keyCode) {
		handler.handleKeyPressed(keyCode);
	}

	@Override
	protected final void leyReleased(int keyCode) {
		handler.handleKeyReleased(keyCode);
	}

	@Override
	protected final void PAINT(Graphics g) {
		handler.handlePaint(g);
	}

	protected final void pointerDragged(int x, int y) {
		// Dividing by scale maps screen coordinates to logical ones; the constructor sets scale to
		// 1, so they pass through unchanged.
		x /= scale;
		y /= scale;

		handler.handlePointerDragged(x, y);
	}

	protected final void pointerPressed(int x, int y) {
		x /= scale;
		y /= scale;

		handler.handlePointerPressed(x, y);
	}

	protected final void pointerReleased(int x, int y) {
		x /= scale;
		y /= scale;

		handler.handlePointerReleased(x, y);
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			;
		}

		long lastTime, timeblock;
		running = true;
		while (running) {
			try {
				lastTime = System.currentTimeMillis();
				handler.update();
				// Time spent in update is subtracted from frameTimer.frameDelay; with a delay of
				// 50 and a 20 ms update the thread sleeps 30 ms, and an update at or above the
				// delay still sleeps 1 ms.
				timeblock = System.currentTimeMillis() - lastTime;

				try {
					Thread
							.sleep((timeblock < frameTimer.frameDelay) ? (frameTimer.frameDelay - timeblock)
									: 1);
				} catch (InterruptedException e) {
					;
				}

			} catch (Exception e) {
				// An exception from update is printed after a one-second pause, and the loop keeps
				// running.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				e.printStackTrace();
			}
		}
	}

	public static void cinitclone() {

	}

	public static void clears() {
		instance = null;
		running = false;
	}
}
