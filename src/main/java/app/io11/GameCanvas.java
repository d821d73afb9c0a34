/*
 * Runs a full-screen canvas singleton that forwards key, pointer and paint callbacks to a
 * GameEngine and drives that engine's update loop from run(). The engine field must be set before
 * any callback or run(), since each one dereferences it. run() sets running true and calls update
 * once per frame until clears() sets it false.
 */
package app.io11;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

public final class GameCanvas
  extends Canvas implements Runnable {
	private int scale = 1;
	public GameEngine engine;
	public final int canvasHeight(){
        
		// Gives the real height while scale is 1, and 0 for any other scale.
		return scale == 1 ? getHeight() : 0;
	}
	
	public final int canvasWidth(){
		return scale == 1 ? getWidth() : 0;
	}
	
	public GameCanvas (){
		setFullScreenMode(true);
		scale=1;
		ScreenConfig.scale = 1;
	}
	
	public static GameCanvas instance;
	public static GameCanvas getInstance(){
		if(instance==null){
			// clears() nulls this field, so the next call builds a fresh canvas.
			instance = new GameCanvas();
		}
		return instance;
	}
	
	public static boolean running ; 

    /** Called when a key is pressed. */
    @Override
    protected final void leyPressed(int keyCode) {
    	engine.onKeyPressed(keyCode);
    }

    @Override
    protected final void leyReleased(int keyCode) {
    	engine.onKeyReleased(keyCode);
    }


    
    public static void cinitclone() {

    }

    public static void clears() {
        instance = null;
        // Ends the run loop after its current frame.
        running=false;
    }

     static {
        Static.regClass(22);
        cinitclone();
    }

    @Override
    protected final void PAINT(Graphics g) {
        engine.paint(g);
    }    
	protected final void pointerDragged(int x, int y) {
		
		// scale only ever holds 1 here, so these divisions leave the coordinates unchanged.
		x/=scale;
		y/=scale;
		engine.onPointerDragged(x,y);
		
		
	}

	/** Called when the pointer is pressed. */
	protected final void pointerPressed(int x, int y) {
		
		x/=scale;
		y/=scale;
		engine.onPointerPressed(x,y);
	}
	
	
	/** Called when the pointer is released. */
	protected final void pointerReleased(int x, int y) {
		x/=scale;
		y/=scale;
		engine.onPointerReleased(x,y);
	}

	


	@Override
	public final void run() {
		
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
		}
		running=true;
		while (running) {
			try {
				
				final long time = System.currentTimeMillis();
				 
				engine.update();
				
				
				// With a frameTime of 40, an update taking 15 ms sleeps 25 ms, and one taking 50
				// ms sleeps 1 ms.
				final long et = System.currentTimeMillis() - time;
				
				try { 
					// wait out the rest of the frame, at least 1 ms
					Thread.sleep(et < GameConfig.frameTime ?
																								GameConfig.frameTime - et
																							:
																								1);
				} catch (InterruptedException e) {	
				}
				
			} catch (Exception e) { 
				
				
				
				
				// An exception from update does not end the loop: the thread waits one second,
				// prints the trace and runs the next frame.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
                e.printStackTrace();
            }
		}
		
		
	}

}
