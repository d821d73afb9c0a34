/*
 * Contract for a layer that can be reset, rendered with a brush, paused and released.
 */
package app.io;

public interface Layer
{
	void reset();

	void render(Brush brush);

	void pause();

	void release();
}
