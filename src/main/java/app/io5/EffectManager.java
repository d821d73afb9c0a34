/*
 * Plays animated effects on screen from data sent by the server. Each instance queued in
 * Tasks.cache is advanced by step() and drawn by step(Painter), while static tables hold the
 * parsed animation and the sprite image for each effect id. Missing data and images are requested
 * through Connection and arrive through the two data-taking addEffect overloads; images are also
 * kept in Settings under "effauto " plus the id. An animation is a list of source regions, a list
 * of frames that place those regions at offsets, and a sequence of frame indices played in order.
 * clearOldEffects and clearCache evict entries by age, and clears drops every static table until
 * cinitclone rebuilds them.
 */
package app.io5;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

import app.Counters;
import app.GameMidlet;
import app.ItemHolder;
import app.Settings;
import app.Static;
import app.io.Tasks;
import app.io3.Painter;
import data.TimedEntry;
import game.Game;
import net.Connection;

public final class EffectManager extends Tasks {
	private short effectId;
	/**
	 * Sprite image entry for this effect id, looked up by step once the animation data exists;
	 * drawing is skipped while it or its icon is null.
	 */
	private TimedEntry effect;

	private int y;
	/**
	 * Position in the codes sequence, not in extras; each code selects the frame to draw.
	 */
	private int frameIndex;

	// remaining repetitions; a negative start value means endless looping
	private byte loopCount = 0;

	/**
	 * One slot per effect id, refreshed from cache on every step, so effect ids must be below 20.
	 */
	private static ItemHolder[] effects;

	private long expireTime = 0;

	private boolean looping;

	private int x;

	// > 0 draws unmirrored, otherwise the effect is mirrored horizontally
	private int direction;

	private static Hashtable cache;

	private static Hashtable imageCache;

	public static void cinitclone() {
		effects = new ItemHolder[20];
		imageCache = new Hashtable();
		cache = new Hashtable();
	}

	static {
		Static.regClass(53);
		cinitclone();
	}

	private ItemHolder getEffect() {
		return effects[effectId];
	}

	/**
	 * Parses a region count, then regions, then frames of (dx, dy, region id) parts, then the
	 * frame sequence; any region or frame index out of range, or any read error, yields null
	 * instead of a partly built animation.
	 */
	private static ItemHolder loadEffect(byte[] data) {
		ItemHolder effect;
		try {
			effect = new ItemHolder();
			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			effect.items = new Counters[dis.readByte()];
			for (int j = 0; j < effect.items.length; j++) {
				Counters m = new Counters();
				effect.items[j] = m;
				// The leading byte of each region record is read and discarded.
				dis.readByte();
				m.first = dis.readUnsignedByte();
				m.second = dis.readUnsignedByte();
				m.third = dis.readUnsignedByte();
				m.fourth = dis.readUnsignedByte();
			}

			effect.extras = new EffectFrame[dis.readShort()];
			for (int j = 0; j < effect.extras.length; j++) {
				EffectFrame f = new EffectFrame();
				effect.extras[j] = f;
				byte count = dis.readByte();
				f.dx = new short[count];
				f.dy = new short[count];
				f.moduleIds = new byte[count];
				for (int k = 0; k < count; k++) {
					f.dx[k] = dis.readShort();
					f.dy[k] = dis.readShort();
					f.moduleIds[k] = dis.readByte();
					if (f.moduleIds[k] < 0 || f.moduleIds[k] >= effect.items.length) {
						return null;
					}
				}
			}

			short length = dis.readShort();
			effect.codes = new short[length];
			for (int k = 0; k < length; k++) {
				effect.codes[k] = dis.readShort();
				if (effect.codes[k] < 0 || effect.codes[k] >= effect.extras.length) {
					return null;
				}
			}
		} catch (Exception ex) {
			return null;
		}

		return effect;
	}

	public static void addEffect(byte id, byte[] data) {
		// An existing entry is reused and only its icon replaced, so step's retry timer on that
		// entry stops once the icon is set.
		TimedEntry cached = (TimedEntry) imageCache.get(String.valueOf(id));
		if (cached == null) {
			cached = new TimedEntry();
			imageCache.put(String.valueOf(id), cached);
		}

		cached.index = id;
		cached.icon = Game.createImage(data);

		if (GameMidlet.mode != 1) {
			StringBuffer buf = new StringBuffer();
			buf.append("effauto ");
			buf.append(id);
			// The key must match the one step reads with Settings.read.
			Settings.write(buf.toString(), data);
		}
	}

	public static void addEffect(short id, int scrX, int scrY, byte loops, short len, int dir) {
		final EffectManager effectEntry = new EffectManager();
		effectEntry.effectId = id;
		effectEntry.x = scrX;
		effectEntry.y = scrY;
		effectEntry.loopCount = loops;
		if (effectEntry.loopCount < 0) {
			effectEntry.looping = true;
		} else {
			effectEntry.looping = false;
		}
		// len is in seconds, e.g. len 5 gives an expiry 5000 ms from now; zero or negative means
		// no time limit.
		if (len > 0) {
			effectEntry.expireTime = System.currentTimeMillis() + len * 1000;
		} else {
			effectEntry.expireTime = (-1);
		}

		effectEntry.direction = dir;
		Tasks.cache.addElement(effectEntry);
	}

	public static void addEffect(short id, byte[] data) {
		// Expects step to have stored a placeholder for this id already; a failed parse stores
		// null, so the next step creates a fresh placeholder and requests the data again.
		if (((ItemHolder) cache.get(String.valueOf(id))).codes == null) {
			new ItemHolder();
			ItemHolder eff = loadEffect(data);
			cache.put(String.valueOf(id), eff);
		}
	}

	public static void clearOldEffects() {
		try {
			Enumeration e = imageCache.keys();

			while (e.hasMoreElements()) {
				String k = (String) e.nextElement();
				TimedEntry se = (TimedEntry) imageCache.get(k);

				// step refreshes timestamp each time the effect advances, so only images unused
				// for a minute are dropped.
				if (System.currentTimeMillis() - se.timestamp > 60000L) {
					imageCache.remove(k);
				}
			}
		} catch (Exception ignored) {
		}

	}

	public static void clearCache() {
		try {
			Enumeration e = cache.keys();

			while (e.hasMoreElements()) {
				String k = (String) e.nextElement();
				ItemHolder se = (ItemHolder) cache.get(k);

				// Animation data is dropped once startTime is more than ten minutes old.
				if (System.currentTimeMillis() - se.startTime > 600000L) {
					cache.remove(k);
				}
			}
		} catch (Exception ignored) {

		}

	}

	@Override
	public final void step() {
		try {
			effects[effectId] = (ItemHolder) cache.get(String.valueOf(effectId));

			if (effects[effectId] != null) {
				// data still missing: ask the server again, at most every 3 s
				if (getEffect().codes == null
						&& System.currentTimeMillis() - getEffect().total > 3000L) {
					getEffect().total = System.currentTimeMillis();
					Connection.getInstance().requestEffect((byte) 1, effectId);
				}
			} else {
				effects[effectId] = new ItemHolder();
				cache.put(String.valueOf(effectId), effects[effectId]);
				getEffect().total = System.currentTimeMillis();
				Connection.getInstance().requestEffect((byte) 1, effectId);
			}

			if (getEffect().codes != null) {
				effect = (TimedEntry) imageCache.get(String.valueOf(effectId));
				if (effect == null) {
					effect = new TimedEntry();
					effect.index = effectId;
					imageCache.put(String.valueOf(effectId), effect);
					// try the locally stored image first, request it otherwise
					effect.icon = Game.createImage(Settings.read(new StringBuffer("effauto ").append(effectId).toString()));
					if (effect.icon == null) {
						effect.elapsed = System.currentTimeMillis();
						Connection.getInstance().requestEffect((byte) 0, effectId);
					}
				} else if (effect.icon == null
						&& System.currentTimeMillis() - effect.elapsed > 6000L) {
					effect.elapsed = System.currentTimeMillis();
					Connection.getInstance().requestEffect((byte) 0, effectId);
				}
			}

			if (effect == null || effect.icon == null || getEffect().codes == null) {
				return;
			}

			// Advances only when data and image are both present, so an effect waits invisibly
			// until its downloads arrive.
			frameIndex++;
			if (frameIndex >= getEffect().codes.length) {
				// A time limit takes precedence over the loop count: the sequence restarts until
				// the expiry passes, then the task removes itself at the next sequence end.
				if (expireTime != -1L) {
					if (expireTime - System.currentTimeMillis() <= 0L) {
						Tasks.cache.removeElement(this);
					} else {
						frameIndex = 0;
					}
				} else if (!looping) {
					// With loops 2 the first pass leaves 1 and restarts, the second leaves 0 and
					// removes; loops 0 also ends after one pass.
					loopCount--;
					if (loopCount <= 0) {
						Tasks.cache.removeElement(this);
					} else {
						frameIndex = 0;
					}
				} else {
					frameIndex = 0;
				}
			}

			// Marks the image as in use so clearOldEffects keeps it.
			effect.timestamp = System.currentTimeMillis();
		} catch (Exception ex) {
			System.out.println(new StringBuffer("Err update effauto:").append(ex.toString()).toString());
		}

	}

	@Override
	public final void step(Painter dst) {
		if (effect != null && effect.icon != null && getEffect().codes != null) {
			EffectFrame frame = getEffect().extras[getEffect().codes[frameIndex]];

			for (int i = 0; i < frame.dx.length; i++) {
				ItemHolder e = this.getEffect();
				byte lay = frame.moduleIds[i];
				Counters m = e.items[lay];

				// Mirroring subtracts each part's dx from x instead of adding it, flipping the
				// layout around x.
				if (direction > 0) {
					Image img = effect.icon;

					dst.drawRegion(img, m.first, m.second, m.third, m.fourth, 0,
							frame.dx[i] + x, y + frame.dy[i] - 1, 20);
				} else {
					dst.drawRegion(effect.icon, m.first, m.second, m.third, m.fourth, 2,
							x - frame.dx[i], y + frame.dy[i] - 1, 24);
				}
			}

		}
	}

	/**
	 * After this every static method fails until cinitclone runs again.
	 */
	public static void clears() {
		effects = null;
		imageCache = null;
		cache = null;
	}
}
