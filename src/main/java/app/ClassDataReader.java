/*
 * Decodes one record from data.stream: a leading byte of 0 rebuilds a target's method table, 1
 * sets or clears its attribute, and other values do nothing. Any exception ends reading silently,
 * leaving whatever was already assigned in place.
 */
package app;

public final class ClassDataReader
{
	public static void read(DataSource data)
	{
		try
		{
			int length;
			ClassFile target;
			
			switch (data.stream.readByte())
			{
				case 0:
					length = data.stream.readInt();
					
					// The id selects the pool itself when it equals the pool's count, for example
					// count 7 and id 7; id 3 instead looks up Constants.get(3).
					if (ClassFile.pool().count != length)
						target = Constants.get(length);
					else
						target = ClassFile.pool();
					
					if (target == null)
						break;
					
					// Always five slots, filled in order from the stream, replacing any earlier
					// table.
					target.methods = new MethodInfo[5];
					
					for (int i = 0; i < target.methods.length; i++)
					{
						length = data.stream.readShort();
						
						// A negative id leaves the slot empty.
						if (length < 0)
							continue;
						
						target.methods[i] = new MethodInfo();
						
						target.methods[i].index  = i;
						target.methods[i].tag    = 51;
						target.methods[i].name   = Utf8.read((short) length);
						target.methods[i].access = data.stream.readByte();
						target.methods[i].value  = data.stream.readLong();
						target.methods[i].flags  = data.stream.readByte();
						
						// readByte is signed, so a count byte of 128 or more yields a negative
						// length and no entries are read.
						length = data.stream.readByte(); // size of entries
						
						target.methods[i].entries = new EntryList();
						
						for (int j = 0; j < length; j++)
							target.methods[i].entries.addElement(
									new Entry(data.stream.readUnsignedByte(),
											data.stream.readInt()));
					}
					break;
				case 1:
					length = data.stream.readInt();
					
					if (ClassFile.pool().count != length)
						target = Constants.get(length);
					else
						target = ClassFile.pool();
					
					if (target == null)
						break;
					
					// Attribute length.
					length = data.stream.readShort();
					
					// Attribute data-type.
					int type = data.stream.readByte();
					
					// A zero or negative length removes any existing attribute; the type byte has
					// still been consumed.
					if (length <= 0)
					{
						target.attribute = null;
						break;
					}
					
					// Create the attribute.
					boolean readScope = (type != 0);
					
					target.attribute = new Attribute(
							(short) -1,
							false,
							false,
							false,
							false,
							false,
							(short) length,
							1,
							0, 0, 0,
							(short) target.base,
							(short) (target.offset - 40),
							(byte) 4,
							(byte) 0,
							readScope,
							false
							);
					
					target.attribute.state = 5;
					break;
			}
		}
		catch (Exception e)
		{
			// Read errors are ignored.
		}
	}
}
