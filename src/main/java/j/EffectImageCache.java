/*
 * Caches effect images keyed by the decimal string of a short id, in two tables: effects holds
 * TimedEntry values with an icon and a time in seconds, and autoEffects holds PacketState values.
 * getEffect tries image data read from settings, then a bundled /eff_auto/ PNG for non-negative
 * ids, then a server request of packet type 125 with sub-command 1. loadEffect stores the bytes
 * that come back, while getEntry requests sub-command 2 once per id. clears nulls both tables, so
 * cinitclone must run before the cache is used again.
 */
package j;

import javax.microedition.lcdui.Image;

import app.PacketState;
import app.Settings;
import app.Static;
import app.io.PacketStreams;
import app.io.SyncHashtable;
import app.io.SocketLink;
import data.TimedEntry;
import game.Game;
import net.Connection;

public final class EffectImageCache
{
	public static SyncHashtable effects;
	public static SyncHashtable autoEffects;

	static
	{
		Static.regClass(68);
		cinitclone();
	}

	public static void cinitclone()
	{
		effects = new SyncHashtable();
		autoEffects = new SyncHashtable();
	}
	public static PacketState getEntry(short sin)
	{
		Object oIn = (PacketState)autoEffects.get(String.valueOf(sin));
      PacketState entryIn = (PacketState)oIn;
		if (entryIn == null)
		{
			PacketStreams data = null;
         entryIn = new PacketState();
			// The entry is stored before the request is sent, so later calls for the same id
			// return it without sending again.
			autoEffects.put(String.valueOf(sin), entryIn);
			SocketLink loader = SocketLink.getInstance();
			try
			{
				data = new PacketStreams((byte)125);
				data.getDataOut().writeByte(2);
				data.getDataOut().writeShort(sin);
				loader.send(data);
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
			TimedEntry eff = (TimedEntry)effects.get(String.valueOf(id));
			TimedEntry img = eff;
			if (eff == null) { img = new TimedEntry(); }
			effects.put(String.valueOf(id), img);
			// Empty data counts as a failed load: the current second is stamped, so getEffect
			// waits before requesting again.
			if (0 >= data.length) { img.elapsed = (int)(System.currentTimeMillis()/1000L); }
			else
			{
				img.icon = Image.createImage(data, 0, data.length);
			}

		}
		catch (Exception eOrig) { }
	}

	public static TimedEntry getEffect(short sin)
	{
		TimedEntry imageIn = null;
		try
		{
			Object objectOut = (TimedEntry)effects.get(String.valueOf(sin));
			TimedEntry imageOut = (TimedEntry)objectOut;
			// Only an entry that already has an icon returns at once; the rest go through the
			// loading steps.
			if ((objectOut != null) && (imageOut != null) && (imageOut.icon != null)) { return imageOut; }
			imageIn = imageOut;
			if (imageIn == null)
			{
				imageIn = new TimedEntry();
				effects.put(String.valueOf(sin), imageIn);
			}
			imageIn.icon = Game.createImage(Settings.read(new StringBuffer("effect ").append(sin).toString()));
			if (imageIn.icon != null) { return imageIn; }
			// retry loading at most once every 10 seconds
			if (((System.currentTimeMillis()/1000L) - imageIn.elapsed) > 10L)
			{
				imageIn.elapsed = (int)(System.currentTimeMillis()/1000L);
				if (sin >= 0) { imageIn.icon = Game.loadImage(new StringBuffer("/eff_auto/").append(sin).append(".png").toString()); }
				if (imageIn.icon != null) { return imageIn; }
				if (Connection.loggedIn == false) { return imageIn; }
				SocketLink loader = SocketLink.getInstance();
				PacketStreams data = null;
				try
				{
					data = new PacketStreams((byte)125);
					data.getDataOut().writeByte(1);
					data.getDataOut().writeShort(sin);
					loader.send(data);
				}
				catch (Exception ex) { ex.printStackTrace(); }
				finally { data.close(); }
				// With elapsed stamped at 100, a call at 110 skips the request (10 is not above
				// 10), and one at 111 requests again.
				imageIn.elapsed = (int)(System.currentTimeMillis()/1000L);
				return imageIn;
			}
			return imageIn;
		}
		catch (Exception e) { return null; }
	}

	public static void clears()
	{
		effects = null;
		autoEffects = null;
	}
}
