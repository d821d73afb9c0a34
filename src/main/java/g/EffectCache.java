package g;

import javax.microedition.lcdui.Image;

/**
 * Caches effect data and effect images by effect id. Entries that are not
 * available locally are requested from the server.
 */
public final class EffectCache {
    public static ObjectMap effects;
    public static ObjectMap fallbackEffects;

    static {
        Static.regClass(68);
        cinitclone();
    }

    public static void cinitclone() {
        effects = new ObjectMap();
        fallbackEffects = new ObjectMap();
    }

    /**
     * Returns the cached data for an effect. If nothing is cached yet, an empty
     * entry is stored and returned and the data is requested from the server.
     * @param id effect identifier
     * @return the cached {@link EffectData} for the effect
     */
    public static EffectData getCachedStream(short id) {
        EffectData stream = (EffectData) fallbackEffects.get(String.valueOf(id));
        if (stream == null) {
            EffectData created = new EffectData();
            // The empty entry is stored before the request goes out, so later calls for the same
            // id get it back and no second request is sent.
            fallbackEffects.put(String.valueOf(id), created);
            GameClient client = GameClient.getInstance();
            Message message = null;
            try {
                message = new Message((byte) 125);
                message.out.writeByte(2);
                message.out.writeShort(id);
                client.connection.send(message);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                message.cleanup();
            }
            return created;
        }
        return stream;
    }

    /**
     * Store raw image data for an effect into the cache, creating a holder if necessary.
     * Empty data only stamps the request time.
     * @param id effect identifier
     * @param data raw PNG bytes
     */
    public static void storeEffect(short id, byte[] data) {
        try {
            EffectImage effect = (EffectImage) effects
                    .get(String.valueOf(id));
            if (effect == null) {
                effect = new EffectImage();
            }

            // The holder is stored before decoding. If decoding throws, the exception is swallowed
            // and the holder stays without an image.
            effects.put(String.valueOf(id), effect);
            // Empty data only stamps the time, so loadEffect waits 10 seconds before asking the
            // server again.
            if (data.length <= 0) {
                effect.lastRequestTime = (int) (System.currentTimeMillis()
                        / 1000L);
            } else {
                effect.image = Image.createImage(data, 0, data.length);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Load an effect image by id: from the local store first, then from the
     * bundled resources, and otherwise by asking the server for it (at most
     * once every 10 seconds).
     * @param id effect identifier
     * @return holder for the effect (its image may still be missing), or null on error
     */
    public static EffectImage loadEffect(short id) {
        try {
            EffectImage effect = (EffectImage) effects.get(String.valueOf(id));
            if (effect != null && effect.image != null) {
                return effect;
            }

            if (effect == null) {
                effect = new EffectImage();
                effects.put(String.valueOf(id), effect);
            }

            effect.image = ImageFactory.fromBytes(LocalStore.load("effect "
                    .concat(String.valueOf(id))));
            if (effect.image != null) {
                return effect;
            }

            // throttle repeated lookups and requests
            if (System.currentTimeMillis() / 1000L - effect.lastRequestTime <= 10L) {
                return effect;
            }

            // The time is stamped before the bundled lookup, so a missing resource also waits out
            // the 10 seconds.
            effect.lastRequestTime = (int) (System.currentTimeMillis() / 1000L);
            // Negative ids skip the bundled resources and go straight to the server request.
            if (id >= 0) {
                effect.image = ResourceLoader.loadImage(
                        new StringBuffer("/eff_auto/").append(id).append(".png").toString());
            }

            if (effect.image != null) {
                return effect;
            }

            if (!GameConfig.getInstance().downloadEnabled) {
                return effect;
            }

            GameClient client = GameClient.getInstance();
            Message message = null;
            try {
                message = new Message((byte) 125);
                message.out.writeByte(1);
                message.out.writeShort(id);
                client.connection.send(message);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                message.cleanup();
            }

            // The time is stamped again after sending, so the 10-second wait counts from the
            // request.
            effect.lastRequestTime = (int) (System.currentTimeMillis() / 1000L);
            return effect;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * After this, both maps are null until cinitclone runs again.
     */
    public static void clears() {
        effects = null;
        fallbackEffects = null;
    }
}
