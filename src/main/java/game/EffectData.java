/*
 * Loads and plays a frame-based effect animation identified by a numeric id. The timed constructor
 * stores the end time and pause length, then fills the frame data from a loaded EffectCache entry
 * or from the resource "/effdata/<id>". If neither is available it asks EffectCache to fetch the
 * data, and later paint calls retry through checkLoaded. update steps one entry through
 * frameSequence per call under one of four play modes. paintFront and paintBack draw the two part
 * lists of the current frame, cutting module rectangles out of the image held by EffectCache for
 * this id. load parses the binary layout that fills every frame field.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class EffectData {
	/**
	 * Position in frameSequence, advanced by update and reset to 0 once it passes the last entry.
	 */
	private byte frameIndex;
	/**
	 * Four values read at the end of load, or derived from sequence lengths when the stream ends
	 * before them.
	 */
	public byte[] keyFrames;
	/**
	 * Frame numbers in play order. Each one is stored as a short in the data, and only its low
	 * byte is kept.
	 */
	public byte[] frameSequence;
	public ElementList frames = new ElementList();
	public EffectModule[] modules;
	public int duration;
	/**
	 * True during the pause between cycles in modes 2 and 3. It stops both frame stepping and
	 * painting.
	 */
	private boolean waiting;
	public boolean finished;
	public short effectId;
	/**
	 * Largest absolute part offsetY over all frames, for example 12 for offsets -12 and 5.
	 */
	public int maxOffsetY;
	private boolean loaded;
	/**
	 * Index into frames that the paint methods draw. Nothing is drawn when it is not below
	 * frames.size().
	 */
	private byte currentFrame;
	private long waitEndTime;
	/**
	 * Deadline for mode 2, compared against System.currentTimeMillis.
	 */
	public long endTime;
	// 1: end time 0, 2: fixed end time, 3: end time -1
	private byte playMode;
	public int baseWidth;
	/**
	 * load fills slots 0, 1 and 3, and never writes slot 2.
	 */
	public byte[][] sequences;

	/**
	 * Leaves playMode at 0 and loads nothing, so data must come through load(byte[]).
	 */
	public EffectData() {
		new ElementList();
		sequences = new byte[4][];
		new ElementList();
		effectId = 0;
		playMode = 0;
		keyFrames = new byte[4];
		new ElementList();
	}

	/**
	 * The end time picks the mode: -1 gives mode 3, which loops with pauses and never finishes. 0
	 * gives mode 1, which finishes after one pass. Any other value, such as now plus 5000, gives
	 * mode 2. delay becomes the pause length between cycles.
	 */
	public EffectData(short id,
			long time, int delay) {
		new ElementList();
		sequences = new byte[4][];
		new ElementList();
		effectId = 0;
		playMode = 0;
		keyFrames = new byte[4];
		new ElementList();
		effectId = id;
		endTime = time;
		duration = delay;
		loadData();
		if (time == -1L) {
			playMode = 3;
		} else if (time == 0L) {
			playMode = 1;
		} else {
			playMode = 2;
		}
	}

	/**
	 * A duration of 0 or less disables pausing, so modes 2 and 3 then loop without gaps. With
	 * duration 300, the pause ends 300 ms after the call.
	 */
	private void setWaiting(boolean value) {
		if (duration
				> 0) {
			waiting = value;
			if (waiting) {
				waitEndTime = System.currentTimeMillis()
						+ duration;
			}
		} else {
			waiting = false;
		}
	}

	/**
	 * Looks up the cache by the decimal string of the id, and copies shared references only from
	 * an entry whose loaded flag is set. An entry that exists but is not yet loaded changes
	 * nothing, so the next checkLoaded call tries again.
	 */
	private void loadData() {
		try {
			CachedEffect cached = (CachedEffect) EffectCache.entries.get(new StringBuffer()
					.append(effectId)
					.toString());
			if (cached == null) {
				DataInputStream stream = GameUtil.openStream(new StringBuffer("/effdata/")
						.append(effectId)
						.toString());
				if (stream != null) {
					// The buffer is sized from available(), so the whole resource is read in one
					// readFully.
					byte[] data = new byte[(short) stream.available()];
					stream.readFully(data);
					load(data);
				} else {
					EffectCache.requestData(effectId);
				}
			} else if (cached != null
					&& cached.loaded) {
				frames = cached.frames;
				modules = cached.modules;
				baseWidth = cached.baseWidth;
				maxOffsetY = cached.maxOffsetY;
				frameSequence = cached.frameSequence;
				keyFrames = cached.keyFrames;
				sequences = cached.sequences;
				loaded = cached.loaded;
			}
		} catch (Exception e) {
			e.printStackTrace();
			EffectCache.requestData(effectId);
		}
	}

	/**
	 * Returns false on the call that starts a load, even if that load succeeds, so drawing begins
	 * on the following call.
	 */
	private boolean checkLoaded() {
		boolean result;
		if (loaded) {
			result = true;
		} else {
			loadData();
			result = false;
		}
		return result;
	}

	/**
	 * Moves one step through frameSequence per call. Modes 0 and 1 mark finished when the index
	 * passes the last entry. Modes 2 and 3 start a wait between cycles instead. Mode 2 marks finished
	 * only when the last entry is reached after endTime. Any exception in a step is ignored.
	 */
	public final void update() {
		if (frames.size()
				> 0) {
			try {
				if (!waiting) {
					switch (playMode) {
						case 0:
							frameIndex++;
							if (frameIndex
									>= frameSequence.length) {
								finished = true;
								frameIndex = 0;
							}
							// After a wrap this picks the first entry again.
							currentFrame = frameSequence[frameIndex];
							break;
						case 1:
							frameIndex++;
							if (frameIndex
									>= frameSequence.length) {
								frameIndex = 0;
								finished = true;
							}
							currentFrame = frameSequence[frameIndex];
							break;
						case 2:
							frameIndex++;
							// Example for a five-entry sequence: finished is set only when the
							// index reaches 4 after endTime has passed. The wrap that follows
							// still starts a pause.
							if (frameIndex
									== (byte) (frameSequence.length
									- 1)
									&& endTime
									- System.currentTimeMillis() < 0L) {
								finished = true;
							}
							if (frameIndex
									>= frameSequence.length) {
								frameIndex = 0;
								setWaiting(true);
							}
							currentFrame = frameSequence[frameIndex];
							break;
						case 3:
							frameIndex++;
							if (frameIndex
									>= frameSequence.length) {
								frameIndex = 0;
								setWaiting(true);
							}
							currentFrame = frameSequence[frameIndex];
							break;
						default:
							break;
					}
				} else if (waitEndTime
						- System.currentTimeMillis() < 0L) {
					setWaiting(false);
				}
			} catch (Exception e) {}
		}
	}

	/**
	 * Draws each front part at (x, y) plus its own offsets. Parts are skipped while EffectCache
	 * has no image for this id.
	 */
	public final void paintFront(GameGraphics g,
			int x, int y) {
		try {
			if (checkLoaded()
					&& !waiting
					&& currentFrame
					< frames.size()) {
				ElementList parts = ((EffectFrame) frames.elementAt(currentFrame)).frontParts;
				for (int index = 0; index < parts.size(); index++) {
					EffectPart part = (EffectPart) parts.elementAt(index);
					// moduleIndex selects the source rectangle for this part.
					EffectModule module = modules[part.moduleIndex];
					EffectImage holder = EffectCache.getImage(effectId);
					if (holder != null
							&& holder.image
							!= null) {
						short partX = part.offsetX;
						short srcWidth = module.width;
						short srcHeight = module.height;
						short srcX = module.x;
						short srcY = module.y;
						// Keep the source region inside the image
						short clipX = srcX;
						if (srcX > holder.image.getWidth()) {
							clipX = 0;
						}
						short clipY = srcY;
						if (srcY > holder.image.getHeight()) {
							clipY = 0;
						}
						// Example: with an image 64 wide, a module at x 60 and width 10 is cut to
						// width 4. A module at x 70 is read from x 0 with its full width.
						int clipWidth = srcWidth;
						if (clipX + srcWidth
								> holder.image.getWidth()) {
							clipWidth = holder.image.getWidth()
									- clipX;
						}
						int clipHeight = srcHeight;
						if (clipY + srcHeight
								> holder.image.getHeight()) {
							clipHeight = holder.image.getHeight()
									- clipY;
						}
						Image image = holder.image;
						int transform;
						// Mirror flag 1 selects transform value 2, and every other value draws
						// unchanged.
						if (part.mirror
								== 1) {
							transform = 2;
						} else {
							transform = 0;
						}
						g.drawRegion(image,
								clipX, clipY, clipWidth, clipHeight, transform, partX + x,
								y
										+ part.offsetY,
								0);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(new StringBuffer("Err DataSkillEff  paintBottomEff:")
					.append(effectId)
					.toString());
		}
	}

	/**
	 * Layout: a module count byte, then per module one skipped byte and four unsigned bytes. Next
	 * comes a short frame count. Each frame has a part count byte, and each part has two shorts, a
	 * byte, a mirror byte and a layer byte. Then follow the frame sequence, one skipped byte,
	 * three length-prefixed byte arrays and three key frame bytes. An Exception while reading
	 * closes the stream and returns quietly. Any other Throwable closes the stream and is
	 * rethrown.
	 */
	public final void load(byte[] data) {
		try {
			DataInputStream stream = null;
			if (data != null) {
				DataInputStream input;
				readFailed: {
					Throwable e;
					closeAndThrow: {
						try {
							frames.removeAllElements();
							// Cleared first so parts read here are not appended to frames from an
							// earlier load.
							modules = null;
							input = new DataInputStream(new ByteArrayInputStream(data));
						} catch (Exception ex) {
							input = stream;
							break readFailed;
						} catch (Throwable t) {
							e = t;
							input = null;
							break closeAndThrow;
						}
						Exception failure;
						try {
							try {
								byte moduleCount = input.readByte();
								// A negative count throws here and takes the quiet failure path.
								modules = new EffectModule[moduleCount];
								for (int i = 0; i < moduleCount; i++) {
									EffectModule[] moduleArray = modules;
									input.readUnsignedByte();
									moduleArray[i] = new EffectModule(input.readUnsignedByte(),
											input.readUnsignedByte(), input.readUnsignedByte(),
											input.readUnsignedByte());
								}
								short frameCount = input.readShort();
								int maxY = 0;
								for (int frame = 0; frame < frameCount; frame++) {
									byte partCount = input.readByte();
									ElementList layerZeroParts = new ElementList();
									ElementList otherLayerParts = new ElementList();
									int partIndex = 0;
									while (partIndex < partCount) {
										EffectPart part = new EffectPart(input.readShort(),
												input.readShort(), input.readByte());
										part.mirror = input.readByte();
										part.layer = input.readByte();
										// Layer 0 parts go to the first list given to EffectFrame,
										// and all other layers go to the second.
										if (part.layer
												== 0) {
											layerZeroParts.addElement(part);
										} else {
											otherLayerParts.addElement(part);
										}
										int newMaxY = maxY;
										if (maxY < GameUtil.abs(part.offsetY)) {
											newMaxY = GameUtil.abs(part.offsetY);
										}
										partIndex++;
										maxY = newMaxY;
									}
									frames.addElement(new EffectFrame(layerZeroParts,
											otherLayerParts));
								}
								// Needs at least one module. With none, this throws, and loaded
								// stays false even though frames were read.
								baseWidth = modules[0].width;
								maxOffsetY = (short) maxY;
								short sequenceLength = (short) input.readUnsignedByte();
								frameSequence = new byte[sequenceLength];
								for (int i = 0; i < sequenceLength; i++) {
									frameSequence[i] = (byte) input.readShort();
								}
								input.readByte();
								byte firstLength = input.readByte();
								sequences[0] = new byte[firstLength];
								for (int i = 0; i < firstLength; i++) {
									sequences[0][i] = input.readByte();
								}
								byte secondLength = input.readByte();
								sequences[1] = new byte[secondLength];
								for (int i = 0; i < secondLength; i++) {
									sequences[1][i] = input.readByte();
								}
								byte fourthLength = input.readByte();
								sequences[3] = new byte[fourthLength];
								for (int i = 0; i < fourthLength; i++) {
									sequences[3][i] = input.readByte();
								}
								// Set before the key frame bytes are read, so data that stops here
								// still counts as loaded.
								loaded = true;
							} catch (Exception ex) {
								failure = ex;
								break readFailed;
							}
							try {
								// Example: a sequences[0] of length 10 gives 3. Slots 2 and 3 are
								// both derived from sequences[3].
								keyFrames[0] = (byte) (sequences[0].length
										- 7);
								keyFrames[1] = (byte) (sequences[1].length
										- 7);
								keyFrames[2] = (byte) (sequences[3].length
										- 7);
								keyFrames[3] = (byte) (sequences[3].length
										- 7);
							} catch (Exception ex) {}
						} catch (Throwable t) {
							e = t;
							break closeAndThrow;
						}
						try {
							try {
								// When present, these bytes replace the values derived above, and
								// the fourth slot copies the third.
								keyFrames[0] = input.readByte();
								keyFrames[1] = input.readByte();
								keyFrames[2] = input.readByte();
								keyFrames[3] = keyFrames[2];
							} catch (Exception ex) {
								failure = ex;
								break readFailed;
							}
						} catch (Throwable t) {
							e = t;
							break closeAndThrow;
						}
						try {
							// A failure while closing is ignored once parsing is complete.
							input.close();
							return;
						} catch (Exception ex) {
							return;
						}
					}
					try {
						input.close();
					} catch (Exception ex) {}
					throw e;
				}
				try {
					input.close();
				} catch (Exception e) {}
			}
		} catch (Throwable error) {
			// rethrow lets a checked Throwable leave this method without declaring it.
			throw rethrow(error);
		}
	}

	/**
	 * Same drawing steps as paintFront, applied to the frame's back parts.
	 */
	public final void paintBack(GameGraphics g,
			int x, int y) {
		try {
			if (checkLoaded()
					&& !waiting
					&& currentFrame
					< frames.size()) {
				ElementList parts = ((EffectFrame) frames.elementAt(currentFrame)).backParts;
				for (int index = 0; index < parts.size(); index++) {
					EffectPart part = (EffectPart) parts.elementAt(index);
					EffectModule module = modules[part.moduleIndex];
					EffectImage holder = EffectCache.getImage(effectId);
					if (holder != null
							&& holder.image
							!= null) {
						short partX = part.offsetX;
						short srcWidth = module.width;
						short srcHeight = module.height;
						short srcX = module.x;
						short srcY = module.y;
						// Keep the source region inside the image
						short clipX = srcX;
						if (srcX > holder.image.getWidth()) {
							clipX = 0;
						}
						short clipY = srcY;
						if (srcY > holder.image.getHeight()) {
							clipY = 0;
						}
						int clipWidth = srcWidth;
						if (clipX + srcWidth
								> holder.image.getWidth()) {
							clipWidth = holder.image.getWidth()
									- clipX;
						}
						int clipHeight = srcHeight;
						if (clipY + srcHeight
								> holder.image.getHeight()) {
							clipHeight = holder.image.getHeight()
									- clipY;
						}
						Image image = holder.image;
						int transform;
						if (part.mirror
								== 1) {
							transform = 2;
						} else {
							transform = 0;
						}
						g.drawRegion(image,
								clipX, clipY, clipWidth, clipHeight, transform, partX + x,
								y
										+ part.offsetY,
								0);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(new StringBuffer("Err DataSkillEff  paintBottomEff:")
					.append(effectId)
					.toString());
		}
	}

	/**
	 * The cast to T is unchecked at run time, so the original throwable propagates unchanged. The
	 * return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
