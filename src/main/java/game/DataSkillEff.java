/*
 * Loads a skill effect's frame data, steps a cursor through a byte payload of group indices, and
 * draws the selected group's entries as clipped image regions. The data comes either from a ready
 * EffectStore cache entry or by parsing the "/effdata/<slot>" stream. The constructor calls
 * loadSkill, and both paint methods retry loading through isReady until dirty is set. The state
 * chosen from timeout decides what a wrap of the cursor does: states 2 and 3 start a pause of
 * count milliseconds, during which update only watches deadline and painting is skipped.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public final class DataSkillEff 
{
	public EffectList	list = new EffectList();
	public Tint[]		tints;
	public byte[]		header;
	/**
	 * Index into payload; update increments it before reading, so the first update selects
	 * payload[1].
	 */
	private byte		cursor;
	public byte[]		payload;
	public byte[][]		tables;
	/**
	 * Index of the EffectGroup in list that the paint methods draw.
	 */
	private byte		command;
	/**
	 * 0 from the no-argument constructor; otherwise 1 for timeout 0, 3 for timeout -1, and 2 for
	 * any other timeout.
	 */
	private byte		state;
	/**
	 * Set once data is parsed or copied from a ready cache entry; isReady relies on it.
	 */
	private boolean		dirty;
	private boolean		busy;
	private long		deadline;
	/**
	 * Compared directly against System.currentTimeMillis() in state 2, so it holds an absolute
	 * time.
	 */
	public long			timeout;
	public int			maxFrameCount;
	/**
	 * Pause length in milliseconds; zero or less turns pauses off.
	 */
	public int			count;
	public int			frameWidth;
	public short		slot;
	public boolean		enabled;

	public DataSkillEff()
	{
		new EffectList();
		tables = new byte[4][];
		new EffectList();
		slot = 0;
		state = 0;
		header = new byte[4];
		new EffectList();
	}

	/**
	 * For example, timeout 5000 gives state 2, and timeout -1 gives state 3.
	 */
	public DataSkillEff(short slot, long timeout, int count)
	{
		new EffectList();
		tables = new byte[4][];
		new EffectList();
		this.slot = 0;
		state = 0;
		header = new byte[4];
		new EffectList();
		this.slot = slot;
		this.timeout = timeout;
		this.count = count;
		loadSkill();
		if ( timeout != -1L )
			if ( timeout == 0 )
				state = 1;
			else
				state = 2;
		else
			state = 3;
	}

	/**
	 * With count 300 at time T, deadline becomes T+300; with count 0, busy stays false, so no
	 * pause starts.
	 */
	private void setEnabled(boolean en)
	{
		if ( count > 0 )
		{
			busy = en;
			if ( busy )
				deadline = System.currentTimeMillis()+count;
		}
		else
			busy = false;
	}

	private void loadSkill()
	{
		try
		{
			SkillEffData cached;
			DataInputStream in = null;
			// The cache key is the slot as decimal text, so slot 12 looks up "12".
			if ( ( cached = (SkillEffData)EffectStore.cache.get( new StringBuffer().append(slot).toString() ) ) == null )
			{
				if ( ( in = ResourceLoader.openStream( new StringBuffer("/effdata/").append(slot).toString()) ) != null )
				{
					byte[] data;
					in.readFully( data = new byte[(short)in.available()] );
					parse(data);
				}
				else
					EffectStore.request(slot);

			}
			else if ( cached != null && cached.ready )
			{
				list = cached.list;
				tints = cached.tints;
				frameWidth = cached.frameWidth;
				maxFrameCount = cached.maxFrameCount;
				payload = cached.payload;
				header = cached.header;
				tables = cached.tables;
				dirty = cached.ready;
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			EffectStore.request(slot);
		}
	}

	/**
	 * Returns false on the call that starts a load, even if that load succeeds; only a later call
	 * returns true.
	 */
	private boolean isReady()
	{
		boolean ready;
		if ( dirty )
			ready = true;
		else
		{
			ready = false;
			loadSkill();
		}

		return ready;
	}

	public final void update()
	{
		// An empty list means nothing has loaded yet, so the step is skipped.
		if ( list.size() <= 0 )
		{}
		else
			try
			{
				if ( !busy )
					switch ( state )
					{
					case 0:
						++cursor;
						// With a payload of length 4, cursor 3 becomes 4, wraps to 0, and command
						// becomes payload[0].
						if ( cursor >= payload.length )
						{
							enabled = true;
							cursor = 0;
						}
						command = payload[cursor];
						break;
					case 1:
						++cursor;
						if ( cursor >= payload.length )
						{
							cursor = 0;
							enabled = true;

						}
						command = payload[cursor];
						break;
					case 2:
						++cursor;
						// Checks at the last index, before the wrap: with length 5, this is when
						// cursor reaches 4.
						if ( cursor == (byte)(payload.length-1) )
						{
							if( ( timeout - System.currentTimeMillis() < 0 ) ) 
								enabled = true;
						}
						if ( cursor >= payload.length )
						{
							cursor = 0;
							setEnabled( true );
						}
						command = payload[cursor];
						break;
					case 3:
						++cursor;
						if ( cursor >= payload.length )
						{
							cursor = 0;
							setEnabled( true );
						}
						command = payload[cursor];
						break;
					default:
						break;
					}
				else if ( ( deadline - System.currentTimeMillis() < 0 ) )
					setEnabled( false );
			}
			catch (Exception localException1)
			{}
	}

	public final void paintTop(GameGraphics g, int x, int y)
	{
		try
		{
			// Draws nothing while unloaded, paused, or when command is outside list.
			if ( !isReady() || busy || command >= list.size() )
			{}
			else
			{
				EffectList entries = ( (EffectGroup)list.elementAt(command)).first;

				for (int i2 = 0; i2 < entries.size(); ++i2)
				{
					EffectEntry entry = (EffectEntry) entries.elementAt(i2);
					Tint tint = tints[entry.spriteIndex];
					Sprite sprite = EffectStore.spriteFor(slot);

					if ( sprite == null || sprite.image == null )
						continue;

					short x2 = entry.x;
					int w = tint.w;
					int h = tint.h;
					short sx = tint.sx;
					short sy = tint.sy;

					// Clamps the source rectangle to the image: with width 100, sx 90 and w 20, w
					// becomes 10; an sx of 120 is reset to 0.
					if ( sx > sprite.image.getWidth() ) 
						sx = 0;

					if ( sy > sprite.image.getHeight() ) 
						sy = 0;

					if ( sx + w > sprite.image.getWidth() ) 
						w = sprite.image.getWidth() - sx;

					if ( sy + h > sprite.image.getHeight() ) 
						h = sprite.image.getHeight() - sy;

					// Mode 1 passes transform 2; every other mode passes 0.
					g.drawRegion(sprite.image, sx,
								 sy, w, h, entry.mode == 1
								 ? 2 : 0, x2 + x,
								 y + entry.y, 0);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.err.println("Err DataSkillEff  paintBottomEff:" + slot);
		}
	}

	/**
	 * Layout: a tint count, then 5-byte tint records; a short group count, then groups of entries;
	 * the payload; a skipped byte; three length-prefixed tables; and optional header bytes. Parse
	 * errors are swallowed.
	 */
	public final void parse(byte[] data)
	{
		if ( data != null );
		else
			return;

		DataInputStream stream = null;
		try
		{
			list.removeAllElements();
			tints = null;
			stream = new DataInputStream(new ByteArrayInputStream(data));

			byte tintCount = stream.readByte();
			tints = new Tint[tintCount];

			for (int i = 0; i < tintCount; ++i)
			{
				// leading byte of each tint record is not used
				stream.readUnsignedByte();
				tints[i] = new Tint(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
			}
			short groupCount = stream.readShort();
			int index = 0;
			for (int i = 0; i < groupCount; ++i)
			{
				byte entryCount = stream.readByte();

				EffectList bottomCmds = new EffectList(); 
				EffectList topCmds = new EffectList();

				for (int i4 = 0; i4 < entryCount; ++i4)
				{
					EffectEntry entry = new EffectEntry(stream.readShort(),
											stream.readShort(), stream
											.readByte());
					entry.mode = stream.readByte();
					entry.layer = stream.readByte();

					// Layer 0 entries go to the group's first list, and all other layers go to the
					// second.
					if ( entry.layer == 0 )
					{
						bottomCmds.addElement(entry);
					}
					else
						topCmds.addElement(entry);

					// maxFrameCount ends as the largest ResourceLoader.frameCount(entry.y) across
					// all entries.
					if ( index < ResourceLoader.frameCount(entry.y) )
						index = ResourceLoader.frameCount(entry.y);
				}
				list.addElement(new EffectGroup( bottomCmds, topCmds));
			}
			frameWidth = tints[0].w;

			maxFrameCount = (short)index;

			// The payload length is one unsigned byte, and each element keeps only the low byte of
			// a short.
			short payloadLength = (short)stream.readUnsignedByte();
			payload = new byte[payloadLength];

			for (int i = 0; i < payloadLength; ++i)
			{
				payload[i] = (byte)stream.readShort();
			}
			stream.readByte();

			// The three tables fill slots 0, 1 and 3; slot 2 keeps whatever it held.
			byte length0 = stream.readByte();
			tables[0] = new byte[length0];
			for (int i = 0; i < length0; ++i)
			{
				tables[0][i] = stream.readByte();
			}
			byte length1 = stream.readByte();
			tables[1] = new byte[length1];
			for (int i = 0; i < length1; ++i)
			{
				tables[1][i] = stream.readByte();
			}
			byte length3 = stream.readByte();
			tables[3] = new byte[length3];
			for (int i = 0; i < length3; ++i)
			{
				tables[3][i] = stream.readByte();
			}
			// Set before the header is read, so data with no trailing header bytes still counts as
			// loaded.
			dirty = true;

			try
			{
				// Defaults each header byte to a table length minus 7 (for example, a length of 10
				// gives 3); trailing bytes then override it, with header[3] copying header[2].
				header[0] = (byte)(tables[0].length-7);
				header[1] = (byte)(tables[1].length-7);
				header[2] = (byte)(tables[3].length-7);
				header[3] = (byte)(tables[3].length-7);
			}
			catch (Exception localException1)
			{}

			try
			{
				header[0] = stream.readByte();
				header[1] = stream.readByte();
				header[2] = stream.readByte();
				header[3] = header[2];
			}
			catch (Exception localException2)
			{}
		}
		catch (Exception localException)
		{}
		finally
		{
			try
			{
				stream.close();
			}
			catch (Exception localException)
			{}
		}
	}

	/**
	 * Works like paintTop, but draws the group's second list.
	 */
	public final void paintBottom(GameGraphics g, int x, int y)
	{
		try
		{
			if ( !isReady() || busy || command >= list.size() )
			{}
			else
			{
				EffectList entries = ( (EffectGroup)list.elementAt(command)).second;

				for (int i2 = 0; i2 < entries.size(); ++i2)
				{
					EffectEntry entry = (EffectEntry) entries.elementAt(i2);
					Tint tint = tints[entry.spriteIndex];
					Sprite sprite = EffectStore.spriteFor(slot);

					if ( sprite == null || sprite.image == null )
						continue;

					short x2 = entry.x;
					int w = tint.w;
					int h = tint.h;
					short sx = tint.sx;
					short sy = tint.sy;

					if ( sx > sprite.image.getWidth() ) 
						sx = 0;

					if ( sy > sprite.image.getHeight() ) 
						sy = 0;

					if ( sx + w > sprite.image.getWidth() )
						w = sprite.image.getWidth() - sx;

					if ( sy + h > sprite.image.getHeight() )
						h = sprite.image.getHeight() - sy;

					g.drawRegion( sprite.image, sx, 
								  sy, w, h, entry.mode == 1 ? 2: 0, x2 + x, y + entry.y, 0);
				}

			}

		}
		catch (Exception e)
		{
			e.printStackTrace();

			System.err.println("Err DataSkillEff  paintBottomEff:" + slot);
		}
	}
}
