/*
 * Runnable that clears the console and the screen for id 33, then repeatedly draws that frame
 * using the height and depth fixed at construction.
 */
package app.io4;

public final class Shaker implements Runnable{

	private final int width;
	private final int height;
	private final int depth;
	
	public Shaker(final int width, final int height, final int depth){
		this.width = width;
		this.height = height;
		this.depth = depth;
	}
	
	@Override
	public final void run() {
		
		Console.clear(33);
		Display.getScreen().flush(33);
		
		// Redraws the frame once every 20 ms, "width" times
		for(int i = 0; i < this.width; i++){
			Display.getScreen().drawFrame(33, this.height, this.depth);
			// An interrupt is swallowed here and the loop carries on.
			try {
				Thread.sleep(20L);
			} catch (InterruptedException e) { }
		}
	}

}
