/*
 * Keeps two static caches, one of effect images and one of effect streams, keyed by the decimal
 * text of a short id. findEffect tries the cached image, then the resource store, then a bundled
 * PNG, and finally sends a request (tag 125, subtype 1) through the registry's client. loadEffect
 * stores image bytes for an id, creating the entry if needed. streamFor creates a stream entry on
 * first use and sends a subtype-2 request. After clears nulls both maps, cinitclone must run
 * before any lookup.
 */
package app.io;

import javax.microedition.lcdui.Image;

public final class EffectCache {
    /**
     * Entries can exist with a null image, holding only the loadTime used to throttle retries.
     */
    public static EffectMap effects;

    public static EffectMap streams;

    static {
        Static.regClass(68);
        cinitclone();
    }

    // Creates both caches; also called to reset them.
    public static void cinitclone() {
        EffectCache.effects = new EffectMap();
        EffectCache.streams = new EffectMap();
    }

    public static void clears() {
        EffectCache.effects = null;
        EffectCache.streams = null;
    }

    public static Effect findEffect(short effectId) {
        Effect effect;
        Registry registry;

        try {
            String id = String.valueOf(effectId);

            // Keys are decimal strings, so id 42 maps to "42" and id -7 maps to "-7".
            effect = (Effect) EffectCache.effects.get(id);

            if ((effect != null) && (effect.image != null)) {
                return effect;
            }
            // The entry is stored before loading so that later calls share its loadTime.
            if (effect == null) {
                effect = new Effect();

                EffectCache.effects.put(id, effect);
            }

            effect.image = ImageDecoder.decode(ResourceStore.load("effect " + id));
            if (effect.image != null) {
                return effect;
            }
            // Retry a missing effect at most every 10 seconds.
            if (((System.currentTimeMillis() / 1000L) - effect.loadTime) <= 10L) {
                return effect;
            }
            effect.loadTime = (int) (System.currentTimeMillis() / 1000L);
            // Negative ids never look for a bundled PNG.
            if (effectId >= 0) {
                effect.image = Resources.read("/eff_auto/" + effectId + ".png");
            }
            if (effect.image != null) {
                return effect;
            }
            if (!GameConfig.instance().downloadEnabled) {
                return effect;
            }

            registry = Registry.instance();
        } catch (Exception ex) {
            return null;
        }

        try {
            ByteWriter out = null;

            try {
                out = new ByteWriter((byte) 125);
                out.output.writeByte(1);
                out.output.writeShort(effectId);
                registry.client.register(out);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                out.close();
            }
            // Stamping the time after sending keeps the request from repeating within the
            // 10-second window.
            effect.loadTime = (int) (System.currentTimeMillis() / 1000L);
        } catch (Exception ex) {
            return null;
        }

        return effect;
    }

    public static void loadEffect(short effectId, byte[] imageData) {
        String id = String.valueOf(effectId);

        try {
            Effect effect = (Effect) EffectCache.effects.get(id);

            if (effect == null) {
                effect = new Effect();
            }

            EffectCache.effects.put(id, effect);
            // Empty data leaves the image as it was and only stamps loadTime, which delays
            // findEffect's next retry.
            if (imageData.length <= 0) {
                effect.loadTime = (int) (System.currentTimeMillis() / 1000L);
            } else {
                effect.image = Image.createImage(imageData, 0, imageData.length);
            }
        } catch (Exception ex) {
        }
    }

    public static EffectStream streamFor(short streamId) {
        String id = String.valueOf(streamId);
        EffectStream stream = (EffectStream) EffectCache.streams.get(id);

        // Only the first call for an id sends a request; later calls return the cached entry even
        // if it was never filled.
        if (stream == null) {
            stream = new EffectStream();

            EffectCache.streams.put(id, stream);

            Registry registry = Registry.instance();
            ByteWriter out = null;

            try {
                out = new ByteWriter((byte) 125);
                out.output.writeByte(2);
                out.output.writeShort(streamId);
                registry.client.register(out);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                out.close();
            }
        }

        return stream;
    }
}
