/*
 * Keeps two in-memory maps of effects, keyed by the decimal string of a short id, and fetches
 * effect images that are missing. getEffect tries the map, then stored data, then a bundled PNG
 * for non-negative ids, and finally, if downloads are enabled, sends a request over the reader's
 * connection. storeImage later fills in the image from the reply data. Whole-second timestamps
 * throttle repeated attempts, and clears drops both maps until cinitclone runs again.
 */
package app;

import javax.microedition.lcdui.Image;

public final class EffectCache {
    public static EffectMap effects;
    public static EffectMap autoEffects;

    static {
        // cinitclone runs once at class load, so both maps exist before any lookup.
        Static.regClass(68);
        cinitclone();
    }

    public static void cinitclone() {
        effects = new EffectMap();
        autoEffects = new EffectMap();
    }

    /**
     * On the first call for an id, the empty entry is stored before the request is sent, so later
     * calls return it without sending another request.
     */
    public static EffectEntry loadEntry(short id) {
        EffectEntry entry = (EffectEntry) autoEffects.get(String.valueOf(id));
        if (entry == null) {
            entry = new EffectEntry();
            autoEffects.put(String.valueOf(id), entry);
            ResourceReader reader = ResourceReader.getInstance();
            ByteWriter bw = null;
            try {
                bw = new ByteWriter((byte) 125);
                bw.out.writeByte(2);
                bw.out.writeShort(id);
                reader.connection.writeEntry(bw);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bw.close();
            }
        }
        return entry;
    }

    /**
     * An empty array only records the attempt time, which makes getEffect wait before retrying; a
     * decode failure is caught and leaves any earlier image in place.
     */
    public static void storeImage(short id, byte[] data) {
        try {
            Effect effect = (Effect) effects.get(String.valueOf(id));
            if (effect == null) {
                effect = new Effect();
            }
            effects.put(String.valueOf(id), effect);
            if (data.length <= 0) {
                // no image data: remember when the attempt was made
                effect.timestamp = (int) (System.currentTimeMillis() / 1000);
            } else {
                effect.image = Image.createImage(data, 0, data.length);
            }
        } catch (Exception e) {
            // invalid image data is ignored
        }
    }

    public static Effect getEffect(short id) {
        Effect effect;
        ResourceReader reader;
        try {
            effect = (Effect) effects.get(String.valueOf(id));
            if (effect != null && effect.image != null) {
                return effect;
            }
            if (effect == null) {
                effect = new Effect();
                effects.put(String.valueOf(id), effect);
            }
            effect.image = ImageDecoder.decode(Storage.read("effect " + String.valueOf(id)));
            if (effect.image != null) {
                return effect;
            }
            // retry loading at most every 10 seconds
            if (System.currentTimeMillis() / 1000 - effect.timestamp <= 10) {
                return effect;
            }
            // Example: with timestamp 100, a call at 105 returns the effect untried, since 105 −
            // 100 ≤ 10, while a call at 111 gives 11 and retries.
            effect.timestamp = (int) (System.currentTimeMillis() / 1000);
            // Negative ids skip the bundled resource and go straight to the download check.
            if (id >= 0) {
                effect.image = ResourceLoader.loadImage("/eff_auto/" + id + ".png");
            }
            if (effect.image != null) {
                return effect;
            }
            if (!Settings.getInstance().downloadEnabled) {
                return effect;
            }
            reader = ResourceReader.getInstance();
        } catch (Exception e) {
            return null;
        }
        try {
            // request the effect image
            ByteWriter bw = null;
            try {
                bw = new ByteWriter((byte) 125);
                bw.out.writeByte(1);
                bw.out.writeShort(id);
                reader.connection.writeEntry(bw);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bw.close();
            }
            // The timestamp is set again after sending, so the throttle window counts from the
            // request.
            effect.timestamp = (int) (System.currentTimeMillis() / 1000);
            return effect;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Afterwards getEffect returns null and storeImage does nothing, because the map lookups fail
     * inside their try blocks.
     */
    public static void clears() {
        effects = null;
        autoEffects = null;
    }
}
