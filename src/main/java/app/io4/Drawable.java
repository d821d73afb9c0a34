/*
 * Declares drawing through a DrawContext plus begin, end and reset hooks.
 */
package app.io4;

public interface  Drawable {
	public void draw(DrawContext t);
	public void begin();
	public void end();
	public void reset();
}
