/*
 * Cuts a vertical strip image into frames of equal height, works out the top offset of each frame
 * once, and then draws any single frame through a Renderer.
 */
package app;

import javax.microedition.lcdui.Image;

public final class FrameSheet{
	private int imageHeight;
	private Image image;
	private int frameWidth;
	private int frameHeight;
	private int[] rows;
	private int rowCount;
	public FrameSheet(Image pImage, int pFrameWidth, int pFrameHeight){
		this.image = pImage;
		this.frameWidth = pFrameWidth;
		this.frameHeight = pFrameHeight;
		this.imageHeight = pImage.getHeight();
		// Integer division drops a partial frame at the bottom; for example, a height of 50 with
		// 16-pixel frames gives 3 rows.
		this.rowCount = (this.imageHeight / pFrameHeight);
		this.rows = new int[this.rowCount];
		for (int i = 0; i < this.rowCount; i++){
			this.rows[i] = (i * pFrameHeight);
	    }
    }
	public final void draw(int pRow, int x, int y, int transform, int anchor, Renderer target){
		// A row index out of range draws nothing.
		if ((pRow >= 0) && (pRow < this.rowCount)){
			target.drawImageRegion(this.image, 0, this.rows[pRow], 
					this.frameWidth, this.frameHeight, transform, x, y, anchor);
		}
    }
}
