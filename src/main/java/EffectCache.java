/*
 * Caches effect objects and effect images, keyed by the decimal string of a short id. getEffect
 * returns a cached Effect, or stores an empty one and sends a request packet (type 125, subtype
 * 2). getImage tries local storage, then a bundled resource, then a server request (subtype 1),
 * with entry.time limiting retries to one per 10 seconds. loadImage fills in or time-stamps the
 * entry when a reply arrives. cinitclone must run before any lookup.
 */
import javax.microedition.lcdui.Image;

public final class EffectCache
{

	public static StringMap images;
	public static StringMap effects;

	static
	{

		Static.regClass(68);

		EffectCache.cinitclone();
	}

	public static void cinitclone()
	{
		EffectCache.images = new StringMap();
		EffectCache.effects = new StringMap();
	}



	public static Effect getEffect(final short double_id)
	{
		// Keys are String.valueOf(id), so id -5 is stored under "-5".
		Effect _r = (Effect) EffectCache.effects.get(String.valueOf(double_id));

		if(_r == null)
		{
			final Effect e = new Effect();

			// Stored before the request, so later calls return this placeholder instead of sending
			// another packet.
			EffectCache.effects.put(String.valueOf(double_id), e);

			final Loader loader = Loader.get();

			Packet p = null;

			try
			{
				p = new Packet((byte) 125);

				p.out.writeByte( 2 );
				p.out.writeShort(double_id );
				loader.write(p);
			}
			catch(final Exception e2)
			{
				e2.printStackTrace();
			}
			finally
			{
				p .close();
			}

			return e;
		}

		return _r;
	}



	public static void loadImage(final short id, final byte[] data)
	{
		try
		{
				CacheEntry entry = (CacheEntry) EffectCache.images.get( String.valueOf(id));
				if(entry == null)
				
				{
					entry = new CacheEntry();
				}

				EffectCache.images.put( String.valueOf(id), entry);

				// Empty data marks a failed load; stamping the time holds off getImage's next
				// retry for about 10 seconds.
				if(data.length > 0)
				{
					
					entry.image = Image.createImage(data, 0, data.length);
				}
				else
				{
					entry.time = (int) (System.currentTimeMillis()/1000L);
				}
		}
		catch(final Exception e33){}
	}

	public static CacheEntry getImage(final short id)
	{
		try
		{
			CacheEntry entry = (CacheEntry) EffectCache.images.get( String.valueOf(id) );
			if((entry != null) && (entry.image != null || entry == null))
			{
					
							
				return entry;
			}

			if(entry == null)
			{
					
				entry = new CacheEntry();
				EffectCache.images.put( String.valueOf(id), entry);
			}

			// Local storage is read on every call while the entry has no image, before the retry
			// throttle is checked.
			entry.image = ImageDecoder.decode(LocalStore.read( "effect " + id ));

			if(entry.image != null)
			{	
					
				return entry;
			}

			// retry at most every 10 seconds
			if(System.currentTimeMillis()/1000L - entry.time > 10L)
			{
				entry.time =(int) ( System.currentTimeMillis()/1000L );	
		

				// Negative ids skip the bundled resource but can still be requested from the
				// server.
				if(id >= 0)
				{
					entry.image = ImageResources.load(  "/eff_auto/" + id + ".png" );

				}
			


				if(entry.image != null)
				{
					return entry;
				}	
				// When offline, the time was already stamped above, so the next attempt waits
				// another 10 seconds.
				if(!Client.get().connected)
				{
					return entry;
				}

				final Loader loader = Loader.get();

				Packet p = null;

				try
				{
					p = new Packet((byte) 125);

					p.out.writeByte( 1 );
					p.out.writeShort(id );
					loader.write(p);
				}
				catch(final Exception e2)
				{
					e2.printStackTrace();
				}
				finally
				{
					p .close();
				}

				entry.time = (int) (System.currentTimeMillis()/1000L);


				return entry;
			}

			return entry;
		}
		catch(final Exception e)
		{
			// Any exception, including one from decoding, gives null rather than an entry.
			return null;
		}
	}




	public static void  clears()
	{
		// Until cinitclone runs again, getImage returns null through its catch and loadImage does
		// nothing.
		EffectCache.images = null;
		EffectCache.effects = null;
	}


}
