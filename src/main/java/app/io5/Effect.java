package app.io5;

/** An auto effect's frame data: image modules, frames of parts, and the frame sequence. */
public final class Effect {
	public EffectModule[] modules;
	public EffectFrame[] frames;
	// null until the server's data is in
	public short[] sequence;
	public long time = System.currentTimeMillis();
	public long requestTime;
}
