/*
 * Keeps per-effect-id caches in two maps keyed by the id's decimal string: imageMap holds image
 * entries, entryMap holds other entries. findEffect tries stored bytes, then a bundled PNG, then
 * writes a kind-1 message to the registry channel, with retries spaced by each entry's timestamp.
 * putImage fills an entry when bytes arrive, and loadEntry writes a kind-2 message once per id.
 */
package app.io5;

import javax.microedition.lcdui.Image;

public final class EffectCache
{

  public static CacheEntry loadEntry(short effectId)
  {
    CacheEntry cache = (CacheEntry)entryMap.get(String.valueOf(effectId));
    // The entry is stored before the message is written, so a second call for the same id returns
    // it without writing again.
    if (cache == null)
    {
      cache = new CacheEntry();
      entryMap.put(String.valueOf(effectId), cache);
      Registry reg = Registry.create();
      ByteWriter data = null;
      try
      {
        data = new ByteWriter((byte)125);
        data.out.writeByte(2);
        data.out.writeShort(effectId);
        reg.channel.store(data);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      finally
      {
        data.close();
      }
    } 
    return cache;
  }

  public static void putImage(short effectId, byte[] data)
  {
    try
    {
      ImageEntry cacheEntry = (ImageEntry)imageMap.get(String.valueOf(effectId));
      if (cacheEntry == null)
        cacheEntry = new ImageEntry();
      imageMap.put(String.valueOf(effectId), cacheEntry);
      // Empty data only stamps the current second; findEffect then holds off retries until more
      // than 10 seconds have passed.
      if (data.length <= 0)
        cacheEntry.timestamp = (int)(System.currentTimeMillis() / 1000L);
      else
        cacheEntry.image = Image.createImage(data, 0, data.length);
    }
    catch (Exception ignored)
    {
    }
  }

  public static ImageEntry findEffect(short id)
  {
    try
    {
      ImageEntry cacheEntry = (ImageEntry)imageMap.get(String.valueOf(id));
      if ((cacheEntry != null) && (cacheEntry != null) && (cacheEntry.image != null))
        return cacheEntry;
      if (cacheEntry == null)
      {
        cacheEntry = new ImageEntry();
        imageMap.put(String.valueOf(id), cacheEntry);
      }
      // Stored bytes are read on every call, before the retry throttle applies.
      cacheEntry.image = ImageFactory.create(Storage.read("effect " + id));
      if (cacheEntry.image != null)
        return cacheEntry;
      // retry loading at most every 10 seconds
      if ((System.currentTimeMillis() / 1000L - cacheEntry.timestamp <= 10L))
        return cacheEntry;
      // With timestamp 100, calls at 110 return early and a call at 111 gets here.
      cacheEntry.timestamp = (int)(System.currentTimeMillis() / 1000L);
      // Negative ids never look for a bundled PNG.
      if (id >= 0)
        cacheEntry.image = Resources.load("/eff_auto/" + id + ".png");
      if (cacheEntry.image != null)
        return cacheEntry;
      if (!Config.current().ready)
        return cacheEntry;
      Registry reg = Registry.create();
      ByteWriter data = null;
      try
      {
        data = new ByteWriter((byte)125);
        data.out.writeByte(1);
        data.out.writeShort(id);
        reg.channel.store(data);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      finally
      {
        data.close();
      }
      // The stamp is set again after writing, so the next retry waits a further 10 seconds.
      cacheEntry.timestamp = (int)(System.currentTimeMillis() / 1000L);
      return cacheEntry;
    }
    catch (Exception ignored)
    {
    }
    // Any exception above yields null instead of an entry.
    return null;
  }
  static
  {
    Static.regClass(68);
    // clears sets both maps to null, so cinitclone must run again before the other methods can use
    // them.
    cinitclone();
  }
  public static LookupMap imageMap;

  public static LookupMap entryMap;

  public static void cinitclone()
  {
    imageMap = new LookupMap();
    entryMap = new LookupMap();
  }

  public static void clears() {
  imageMap = null;
  entryMap = null;
}}
