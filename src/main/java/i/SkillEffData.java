/*
 * Parses a binary skill-effect description and plays it back as an animation drawn from a shared
 * image. Parsed data comes either from a resource stream under "/effdata/" or from an already
 * loaded entry in EffectResources.cache keyed by order. update() steps a counter through the frame
 * sequence in bytesB and sets currentFrame. paint and paintTop draw the bottom and top cell lists
 * of that frame. The busy flag, set through updateFlag with a deadline, pauses both stepping and
 * drawing between loops.
 */
package i;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SkillEffData {
	private byte count;
	public byte[] bytesA;
	public byte[] bytesB;
	public EffectList list = new EffectList();
	public ColorEntry[] colors;
	public int idx;
	private boolean busy;
	public boolean done;
	public short order;
	public int maxOffset;
	private boolean loaded;
	private byte currentFrame;
	private long deadline;
	public long timeA;
	private byte state;
	public int frameWidth;
	public byte[][] data;

	public SkillEffData() {
		new EffectList();
		data = new byte[4][];
		new EffectList();
		order = 0;
		state = 0;
		bytesA = new byte[4];
		new EffectList();
	}

	/**
	 * t picks the playback mode: -1 gives state 3, which loops forever. 0 gives state 1, one pass
	 * and then done. Any other value gives state 2, which loops until the absolute time timeA has
	 * passed. idx is the pause in milliseconds after each loop.
	 */
	public SkillEffData(short s, long t, int i) {
		new EffectList();
		data = new byte[4][];
		new EffectList();
		order = 0;
		state = 0;
		bytesA = new byte[4];
		new EffectList();
		order = s;
		timeA = t;
		idx = i;
		tick();
		if (t == -1) {
			state = 3;
		} else if (t == 0) {
			state = 1;
		} else {
			state = 2;
		}
	}

	/**
	 * A pause starts only when idx is positive. For example, idx 500 hides the effect for 500 ms
	 * after each wrap. With idx at zero or below, busy is forced false.
	 */
	private void updateFlag(boolean b) {
		if (idx > 0) {
			busy = b;
			if (busy)
				deadline = System.currentTimeMillis() + idx;
		} else
			busy = false;
	}

	/**
	 * Lookup by order as a string. On a miss, the whole stream is read and parsed into this
	 * object. On a hit, the parsed arrays and lists are shared with the cached table rather than
	 * parsed again.
	 */
	private void tick() {
		try {
			SkillImageTable t;
			if ((t = (SkillImageTable) EffectResources.cache.get(order + "")) == null) {
				DataInputStream in;
				if ((in = ResourceUtil.openStream("/effdata/" + order)) != null) {
					byte[] buff = new byte[(short) in.available()];
					in.readFully(buff);
					load(buff);
				} else {
					EffectResources.onLoadError(order);
				}
			} else if (t != null && t.loaded) {
				// reuse the already parsed data of this effect
				list = t.list;
				colors = t.colors;
				frameWidth = t.frameWidth;
				maxOffset = t.maxOffset;
				bytesB = t.bytesB;
				bytesA = t.bytesA;
				data = t.data;
				loaded = t.loaded;
			}
		} catch (Exception e) {
			e.printStackTrace();
			EffectResources.onLoadError(order);
		}
	}

	/**
	 * The call that triggers a load still returns false, so drawing starts on the next paint after
	 * a successful load.
	 */
	private boolean isReady() {
		if (loaded) {
			return true;
		}
		tick();
		return false;
	}

	public final void update() {
		if (list.size() > 0) {
			try {
				if (!busy) {
					switch (state) {
					case 0:
						// With a sequence of length 4, count goes from 3 to 4, wraps to 0, and
						// done is set, so frame bytesB[0] is shown again.
						if (++this.count >= this.bytesB.length) {
							done = true;
							this.count = 0;
						}
						this.currentFrame = this.bytesB[count];
						break;
					case 1:
						if (++this.count >= this.bytesB.length) {
							this.count = 0;
							done = true;
						}
						this.currentFrame = this.bytesB[count];
						break;
					case 2:
						this.count++;
						// done is set only on the last sequence index and only once timeA lies in
						// the past. The wrap that follows starts the idx pause.
						if (this.count == (byte) (this.bytesB.length - 1)
								&& timeA - System.currentTimeMillis() < 0) {
							done = true;
						}
						if (this.count >= this.bytesB.length) {
							this.count = 0;
							updateFlag(true);
						}
						this.currentFrame = this.bytesB[count];
						break;
					case 3:
						this.count++;
						if (this.count >= this.bytesB.length) {
							this.count = 0;
							updateFlag(true);
						}
						this.currentFrame = this.bytesB[count];
						break;
					default:
						break;
					}
				} else if (deadline - System.currentTimeMillis() < 0) {
					updateFlag(false);
				}
			} catch (Exception e) {
			}
		}
	}

	public final void paint(Drawer g, int x, int y) {
		try {
			// Frame numbers from the sequence that exceed the parsed groups draw nothing.
			if (isReady() && !busy && currentFrame < list.size()) {
				EffectList cells = ((EffectGroup) list.elementAt(currentFrame)).bottom;
				for (int i = 0; i < cells.size(); i++) {
					EffectCell cell = (EffectCell) cells.elementAt(i);
					ColorEntry rect = this.colors[cell.kind];
					SkillImage t = EffectResources.getImage(order);
					if (t != null && t.img != null) {
						// clip the source region to the image bounds
						short sx = rect.sx > t.img.getWidth() ? 0 : rect.sx;
						short sy = rect.sy > t.img.getHeight() ? 0 : rect.sy;
						int w = sx + rect.w > t.img.getWidth() ? t.img.getWidth() - sx : rect.w;
						int h = sy + rect.h > t.img.getHeight() ? t.img.getHeight() - sy : rect.h;
						Image image = t.img;
						// flipped cells are drawn with transform 2
						g.draw(image, sx, sy, w, h, cell.flip == 1 ? 2 : 0, cell.x + x,
								y + cell.offset, 0);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Err DataSkillEff  paintBottomEff:" + order);
		}
	}

	public final void paintTop(Drawer g, int x, int y) {
		try {
			if (isReady() && !busy && currentFrame < list.size()) {
				EffectList cells = ((EffectGroup) list.elementAt(currentFrame)).top;
				for (int i = 0; i < cells.size(); i++) {
					EffectCell cell = (EffectCell) cells.elementAt(i);
					ColorEntry rect = this.colors[cell.kind];
					SkillImage t = EffectResources.getImage(order);
					if (t != null && t.img != null) {
						// clip the source region to the image bounds
						short sx = rect.sx > t.img.getWidth() ? 0 : rect.sx;
						short sy = rect.sy > t.img.getHeight() ? 0 : rect.sy;
						int w = sx + rect.w > t.img.getWidth() ? t.img.getWidth() - sx : rect.w;
						int h = sy + rect.h > t.img.getHeight() ? t.img.getHeight() - sy : rect.h;
						Image image = t.img;
						// flipped cells are drawn with transform 2
						g.draw(image, sx, sy, w, h, cell.flip == 1 ? 2 : 0, cell.x + x,
								y + cell.offset, 0);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("Err DataSkillEff  paintBottomEff:" + order);
		}
	}

	/**
	 * Stream layout is as follows. A rectangle count, each rectangle with one skipped byte and
	 * four unsigned bytes. A short group count, each group with a cell count, and each cell with
	 * short, short, byte, flip and layer. Then the sequence, a skipped byte, three length-prefixed
	 * byte arrays, and three trailing bytes.
	 */
	public final void load(byte[] bytes) {
		if (bytes == null)
			return;
		DataInputStream in = null;
		try {
			list.removeAllElements();
			colors = null;
			in = new DataInputStream(new ByteArrayInputStream(bytes));
			// source rectangles
			byte num = in.readByte();
			colors = new ColorEntry[num];
			for (int i = 0; i < num; i++) {
				in.readUnsignedByte();
				colors[i] = new ColorEntry(in.readUnsignedByte(), in
						.readUnsignedByte(), in.readUnsignedByte(), in
						.readUnsignedByte());
			}
			// frames, each split into bottom and top cells
			short groups = in.readShort();
			int max = 0;
			for (int i = 0; i < groups; i++) {
				byte b = in.readByte();
				EffectList e1 = new EffectList();
				EffectList e2 = new EffectList();
				for (int j = 0; j < b; j++) {
					EffectCell eff = new EffectCell(in.readShort(), in.readShort(),
							in.readByte());
					eff.flip = in.readByte();
					eff.layer = in.readByte();
					// Layer 0 cells go to the first list, all others to the second.
					if (eff.layer == 0)
						e1.addElement(eff);
					else
						e2.addElement(eff);
					if (max < ResourceUtil.abs(eff.offset))
						max = ResourceUtil.abs(eff.offset);
				}
				list.addElement(new EffectGroup(e1, e2));
			}
			// This needs at least one rectangle, or the load aborts here before loaded is set.
			frameWidth = colors[0].w;
			maxOffset = (short) max;
			// frame sequence
			short numB = (short) in.readUnsignedByte();
			bytesB = new byte[numB];
			for (int i = 0; i < numB; i++) {
				bytesB[i] = (byte) in.readShort();
			}
			// The arrays fill slots 0, 1 and 3; slot 2 of data stays null.
			in.readByte();
			byte num1_0 = (byte) in.readByte();
			data[0] = new byte[num1_0];
			for (int i = 0; i < num1_0; i++) {
				data[0][i] = (byte) in.readByte();
			}
			byte num2 = (byte) in.readByte();
			data[1] = new byte[num2];
			for (int i = 0; i < num2; i++) {
				data[1][i] = (byte) in.readByte();
			}
			byte num3 = (byte) in.readByte();
			data[3] = new byte[num3];
			for (int i = 0; i < num3; i++) {
				data[3][i] = (byte) in.readByte();
			}
			// Set before the trailing bytes are read, so a stream that ends early still counts as
			// loaded.
			loaded = true;
			try {
				// These length-minus-7 values remain only if the trailing reads below fail. Slot 3
				// always mirrors slot 2's source, and later the read value.
				bytesA[0] = (byte) (data[0].length - 7);
				bytesA[1] = (byte) (data[1].length - 7);
				bytesA[2] = (byte) (data[3].length - 7);
				bytesA[3] = (byte) (data[3].length - 7);
			} catch (Exception e) {
			}
			bytesA[0] = in.readByte();
			bytesA[1] = in.readByte();
			bytesA[2] = in.readByte();
			bytesA[3] = bytesA[2];
		} catch (Exception e) {
		} finally {
			try {
				// Any read error is swallowed, leaving whatever was parsed so far.
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
