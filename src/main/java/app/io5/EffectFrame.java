package app.io5;

/** One frame of an auto effect: per part its offset and module. */
public final class EffectFrame {
	/**
	 * Index i of each array describes the same part.
	 */
	public short[] dx;
	public short[] dy;
	public byte[] moduleIds;
}
