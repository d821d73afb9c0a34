/**
 * Reads one record from the reader's stream and applies it to a table chosen by id, using the
 * current table when the id matches. A leading byte of 0 rebuilds the table's five slots, and 1
 * sets or clears its cache descriptor. Other leading bytes, unknown tables and any exception end
 * the load silently.
 */
public final class GraphLoader
{
	static public void load(ModelReader reader)
	{
		Table table;
		
		try
		{
			switch (reader.stream.readByte())
			{
				case 0:
					int id = reader.stream.readInt();
					
					if (Table.current().id != id)
						table = Tables.lookup(id);
					else
						table = Table.current();
					
					if (table == null)
						return;
					
					// Replaces the existing slots before reading, so a failed read leaves them
					// partly filled.
					table.slots = new Slot[5];
					
					for (int index = 0; index < table.slots.length; index++)
					{
						short reference = reader.stream.readShort();
						
						// A negative reference leaves the slot empty
						if (reference >= 0)
						{
							table.slots[index] = new Slot();
							
							table.slots[index].index = index;
							table.slots[index].tag = 51;
							table.slots[index].nameRef = Constants.resolve(reference);
							table.slots[index].accessFlags = reader.stream.readByte();
							table.slots[index].longValue = reader.stream.readLong();
							table.slots[index].dimensions = reader.stream.readByte();
							// The count is a signed byte, so stored values above 127 read as
							// negative and add no attributes.
							byte attributeCount = reader.stream.readByte();
							
							table.slots[index].attributes = new AttributeList();
							for (int k = 0; k < attributeCount; k++)
								table.slots[index].attributes.addElement(new Item(reader.stream.readUnsignedByte(), reader.stream.readInt()));
						}
					}
					break;
				case 1:
					int anchorIdentifier = reader.stream.readInt();
					
					if (Table.current().id != anchorIdentifier)
						table = Tables.lookup(anchorIdentifier);
					else
						table = Table.current();
					
					if (table == null)
						return;
					
					short widthLimit = reader.stream.readShort();
					boolean dynamicWidth = reader.stream.readByte() != 0;
					
					// When the width is positive, the descriptor spans from the table's offset to
					// 40 below its limit.
					if (widthLimit <= 0)
						table.cache = null;
					else
					{
						table.cache = new Descriptor
						(
							(short) -1,
							false,
							false,
							false,
							false,
							false,
							widthLimit,
							1,
							0,
							0,
							0,
							(short)table.offset,
							(short) (table.limit - 40),
							(byte) 4,
							(byte) 0,
							dynamicWidth,
							false
						);
						
						table.cache.state = 5;
					}
					break;
			}
		}
		catch(Exception ex)
		{
		}
	}
}
