/*
 * Caches effect images and effect objects in two maps keyed by the decimal string of a short id,
 * creating an entry on first lookup. getImage looks in memory, then local storage, then a bundled
 * resource, then asks the server, with retries limited by a per-entry timestamp in seconds.
 * loadImage fills that entry when data arrives. clears nulls both maps, so cinitclone must run
 * again before any further lookup.
 */
package app.io7;

import javax.microedition.lcdui.Image;

public final class EffectCache {

    static {
        Static.regClass(68);
        cinitclone();
    }

    /**
     * Replaces both maps with empty ones.
     */
    public static void cinitclone() {
        images = new EffectMap();
        effects = new EffectMap();
    }

    /**
     * Stores the image decoded from the given data for the given effect id.
     * Empty data only records the time of the load attempt.
     */
    public static void loadImage(short guid, byte[] data) {
        try {
            CachedImage im = (CachedImage) images.get(String.valueOf(guid));

            if (im == null) {
                im = new CachedImage();
            }

            // The entry is stored before decoding, so if createImage throws, the exception is
            // swallowed and the entry stays without an image.
            images.put(String.valueOf(guid), im);

            if (data.length > 0) {
                im.image = Image.createImage(data, 0, data.length);
            } else {
                // Recording the time makes getImage wait another 10 seconds before it tries the
                // bundled resource or the server again.
                im.loadedAt = (int) (System.currentTimeMillis()/1000);
            }
        } catch (Exception e) {}
    }

    public static CachedImage getImage(short guid) {
        try {
            CachedImage w = (CachedImage) images.get(String.valueOf(guid));

            if (w != null && w.image != null) {
                return w;
            }

            if (w == null) {
                w = new CachedImage();
                images.put(String.valueOf(guid), w);
            }
            // Storage is read on every call that finds no image, before the time check, so this
            // step is not rate-limited.
            w.image = ImageDecoder.decode(Storage.read("effect " + guid));

            if (w.image != null) {
                return w;
            }

            // further attempts at most every 10 seconds
            if (((System.currentTimeMillis() / 1000) - w.loadedAt) <= 10) {
                return w;
            }
            w.loadedAt = (int) (System.currentTimeMillis()/1000);

            // Negative ids skip the bundled resources and go straight to the server check.
            if (guid >= 0) {
                w.image = Resources.loadImage("/eff_auto/" + guid + ".png");
            }

            if (w.image != null) {
                return w;
            }

            if (!Session.instance().online) {
                return w;
            }

            // ask the server for the effect image
            Connection c = Connection.instance();
            Packet p = null;
            try {
                p = new Packet((byte) 0x7d);
                // The leading 1 marks an image request; getEffect sends 2 with the same packet
                // type.
                p.out.writeByte(1);
                p.out.writeShort(guid);
                c.channel.send(p);
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                p.close();
            }

            w.loadedAt = (int) (System.currentTimeMillis()/1000);
            return w;
        } catch (Exception e) {
            // Callers get null rather than an entry on any failure, including when the maps have
            // been cleared.
            return null;
        }
    }

    public static Effect getEffect(short guid) {
        Effect e = (Effect) effects.get(String.valueOf(guid));

        if (e == null) {
            e = new Effect();
            // The entry is stored before the request, so later calls return the same Effect and
            // send no second request.
            effects.put(String.valueOf(guid), e);
            Connection c = Connection.instance();
            Packet p = null;
            try {
                p = new Packet((byte) 0x7d);
                p.out.writeByte(2);
                p.out.writeShort(guid);
                c.channel.send(p);
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                p.close();
            }
        }

        return e;
    }

    public static void clears() {
        images = null;
        effects = null;
    }

    public static EffectMap images;
    public static EffectMap effects;
}
