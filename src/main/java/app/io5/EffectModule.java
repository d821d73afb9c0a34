package app.io5;

/** A rectangle of the effect image. */
public final class EffectModule {
	public int x;
	public int y;
	public int w;
	public int h;
}
