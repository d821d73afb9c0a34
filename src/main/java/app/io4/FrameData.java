/*
 * Mutable per-frame state: position, frame index and count, transform, opacity.
 */
package app.io4;

public final  class FrameData {
	public int frameIndex,frameCount,x,y,transform=0,opacity;
	public FrameData(){x=0;y=0;}
	public FrameData(int x,int y){this.x=x;this.y=y;}
	
}
