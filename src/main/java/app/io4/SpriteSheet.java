/*
 * Slices an image into stacked rows of fixed-size frames and draws one row via a GraphicsContext.
 */
package app.io4;

import javax.microedition.lcdui.Image;

public final  class SpriteSheet{
	private Image image;
	private int frameWidth,frameHeight;
	// y offset of each frame row inside the image
	private int[] rowOffsets;
	private int imageHeight,rowCount;
	public SpriteSheet(Image image,int frameWidth,int frameHeight)
	{
		this.image=image;
		this.frameWidth=frameWidth;
		this.frameHeight=frameHeight;
		this.imageHeight=image.getHeight();
		// Integer division drops a partial row: 100-pixel height, 32-pixel frames gives 3 rows.
		this.rowCount=imageHeight/frameHeight;
		this.rowOffsets=new int[rowCount];

		for(int i=0;i<rowCount;i++)
			rowOffsets[i]=i*frameHeight;

	}
	public final void draw(int row,int x,int y,int transform,int anchor,GraphicsContext p)
	{
		// Rows outside 0..rowCount-1 draw nothing; source x stays 0.
		if(row>=0&&row<rowCount)
			p.draw(image,0,rowOffsets[row],frameWidth,frameHeight,transform,x,y,anchor);

	}
}
