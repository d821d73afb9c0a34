/*
 * Keeps two static maps keyed by the decimal string of a short id, one of Effect objects and one
 * of ImageEffect objects. Lookups return the cached entry at once, first storing an empty
 * placeholder and sending a type-125 packet when the data is absent. loadEffect fills an image
 * entry when bytes arrive. After clears nulls both maps, initCaches must run again before any
 * lookup.
 */
package app.io8;

import javax.microedition.lcdui.Image;

public final class EffectCache
{
    public static EffectMap effects;
    public static EffectMap images;
    
    static {
        Static.regClass(68);
        initCaches();
    }
    
    public static void initCaches() {
        EffectCache.images = new EffectMap();
        EffectCache.effects = new EffectMap();
    }
    
    public static Effect getEffect(final short n) {
        Effect effect;
        // The placeholder is stored before the request, so later calls for the same id return it
        // without sending again.
        if ((effect = (Effect)EffectCache.effects.get(String.valueOf(n))) == null) {
            effect = new Effect();
            EffectCache.effects.put(String.valueOf(n), effect);
            final Sender instance = Sender.getInstance();
            Packet packet = null;
            try {
                packet = new Packet((byte)125);
                // Sub-byte 2 separates this request from the image request, which also uses packet
                // type 125 but sends sub-byte 1.
                packet.output.writeByte(2);
                packet.output.writeShort(n);
                instance.session.send(packet);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                packet.close();
            }
        }
        return effect;
    }
    
    public static void loadEffect(final short n, final byte[] array) {
        try {
            ImageEffect empty;
            if ((empty = (ImageEffect)EffectCache.images.get(String.valueOf(n))) == null) {
                empty = new ImageEffect();
            }
            EffectCache.images.put(String.valueOf(n), empty);
            // An empty array leaves the image unset and stamps the current second, which holds off
            // getImageEffect's re-request for 10 seconds.
            if (array.length <= 0) {
                empty.time = (int)(System.currentTimeMillis() / 1000L);
                return;
            }
            empty.image = Image.createImage(array, 0, array.length);
        }
        catch (Exception ex) {}
    }
    
    public static ImageEffect getImageEffect(final short n) {
        try {
            ImageEffect effect = (ImageEffect)EffectCache.images.get(String.valueOf(n));
            // An entry that already has an image is returned without touching the local store or
            // the network.
            if (effect != null && effect.image != null) {
                return effect;
            }
            if (effect == null) {
                effect = new ImageEffect();
                EffectCache.images.put(String.valueOf(n), effect);
            }
            // The store key is the id after "effect ", for example "effect 7" when n is 7.
            effect.image = ImageDecoder.decode(LocalStore.load("effect " + n));
            if (effect.image != null) {
                return effect;
            }
            // Retry loading or requesting at most once every 10 seconds
            if (System.currentTimeMillis() / 1000L - effect.time <= 10L) {
                return effect;
            }
            // The stamp comes before the bundled-resource attempt, so a missing PNG is also
            // retried no more than once per window.
            effect.time = (int)(System.currentTimeMillis() / 1000L);
            if (n >= 0) {
                effect.image = ResourceLoader.loadImage("/eff_auto/" + n + ".png");
            }
            if (effect.image != null) {
                return effect;
            }
            // When the protocol is not ready, no packet is sent, and the stamp above delays the
            // next try.
            if (!Protocol.getInstance().ready) {
                return effect;
            }
            final Sender instance = Sender.getInstance();
            Packet packet = null;
            try {
                packet = new Packet((byte)125);
                packet.output.writeByte(1);
                packet.output.writeShort(n);
                instance.session.send(packet);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            finally {
                packet.close();
            }
            effect.time = (int)(System.currentTimeMillis() / 1000L);
            return effect;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static void clears() {
        EffectCache.images = null;
        EffectCache.effects = null;
    }
}
