package j;

import javax.microedition.lcdui.Image;

public final class EffectImageCache
{
	public static EffectMap effects;
	public static EffectMap autoEffects;

	static
	{
		Static.regClass(68);
		cinitclone();
	}

	public static void cinitclone()
	{
		effects = new EffectMap();
		autoEffects = new EffectMap();
	}
	public static EffectEntry getEntry(short sin)
	{
		Object oIn = (EffectEntry)autoEffects.get(String.valueOf(sin));
      EffectEntry entryIn = (EffectEntry)oIn;
		if (entryIn == null)
		{
			DataWriter data = null;
         entryIn = new EffectEntry();
			// Registered before the request is sent, so later calls for the same id return this
			// entry without sending again, even when the write failed.
			autoEffects.put(String.valueOf(sin), entryIn);
			ResourceLoader loader = ResourceLoader.instance();
			try
			{
				data = new DataWriter((byte)125);
				data.out.writeByte(2);
				data.out.writeShort(sin);
				loader.connection.writeTo(data);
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

		return entryIn;
	}
	public static void loadEffect(short id, byte[] data)
	{
		try
		{
			EffectImage eff = (EffectImage)effects.get(String.valueOf(id));
			EffectImage img = eff;
			if (eff == null) { img = new EffectImage(); }
			effects.put(String.valueOf(id), img);
			// Empty data marks a failed load: the image is left as it was, and the new timestamp
			// restarts the ten-second wait in getEffect.
			if (0 >= data.length) { img.timestamp = (int)(System.currentTimeMillis()/1000L); }
			else
			{
				img.image = Image.createImage(data, 0, data.length);
			}

		}
		catch (Exception eOrig) { }
	}

	public static EffectImage getEffect(short sin)
	{
		EffectImage imageIn = null;
		try
		{
			Object objectOut = (EffectImage)effects.get(String.valueOf(sin));
			EffectImage imageOut = (EffectImage)objectOut;
			if ((objectOut != null) && (imageOut != null) && (imageOut.image != null)) { return imageOut; }
			imageIn = imageOut;
			if (imageIn == null)
			{
				imageIn = new EffectImage();
				effects.put(String.valueOf(sin), imageIn);
			}
			imageIn.image = Images.decode(Storage.read(new StringBuffer("effect ").append(sin).toString()));
			if (imageIn.image != null) { return imageIn; }
			// retry loading at most once every 10 seconds
			if (((System.currentTimeMillis()/1000L) - imageIn.timestamp) > 10L)
			{
				// Set before the platform check, so retries are throttled even when the platform
				// is disabled.
				imageIn.timestamp = (int)(System.currentTimeMillis()/1000L);
				// Only non-negative ids have a bundled file; negative ids go straight to the
				// request.
				if (sin >= 0) { imageIn.image = Resources.loadImage(new StringBuffer("/eff_auto/").append(sin).append(".png").toString()); }
				if (imageIn.image != null) { return imageIn; }
				if (Platform.get().enabled == false) { return imageIn; }
				ResourceLoader loader = ResourceLoader.instance();
				DataWriter data = null;
				try
				{
					data = new DataWriter((byte)125);
					data.out.writeByte(1);
					data.out.writeShort(sin);
					loader.connection.writeTo(data);
				}
				catch (Exception ex) { ex.printStackTrace(); }
				finally { data.close(); }
				imageIn.timestamp = (int)(System.currentTimeMillis()/1000L);
				return imageIn;
			}
			return imageIn;
		}
		catch (Exception e) { return null; }
	}

	public static void clears()
	{
		// Until cinitclone runs again, getEntry throws, loadEffect does nothing and getEffect
		// returns null.
		effects = null;
		autoEffects = null;
	}
}
