/*
 * Updates the current scene against the host's target up to host.frames times, stopping early when
 * Clock.ticks() is not positive or Game.stage is not a Stage.
 */
package app;

public final class Ticker implements Runnable{
	private final Host host;
	public Ticker(Host pHost){
		host = pHost;
	}
	@Override
	public final void run(){
		int i = 0;
		try{
			while((i < this.host.frames) && (Clock.ticks() > 0) && (Game.stage instanceof Stage)){
				Scene.getCurrent().update(this.host.target);
				// Sleeps between updates; an interruption ends the loop.
				Thread.sleep(1);
				i++;
			}			
		}catch(final InterruptedException e){
		   e.printStackTrace();
		}
	}
}
