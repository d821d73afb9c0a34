package protocol;

/*
 * Descriptor holding a code chosen from a type index, together with an offset,
 * a capacity, a name, an id and a flag.
 */
public final class PacketDescriptor {

	public int code;
	public int offset;
	public int capacity;
	/**
	 * Neither constructor sets count, so it starts at 0 until a caller assigns it.
	 */
	public int count;
	public String name;
	public int id;
	public boolean flag;
	
	/**
	 * Leaves every field at its default: code 0, name null, flag false.
	 */
	public PacketDescriptor() {
	}

	public PacketDescriptor(int n, int offset, int capacity, String name, int id, boolean flag) {
		// maps the type index to its code; other indices leave the code at 0
		switch (n) {
		case 0:
			this.code = 0x287;
			break;
		case 1:
			this.code = 0x49E;
			break;
		case 2:
			this.code = 0x49D;
			break;
		case 3:
			this.code = 0x283;
			break;
		case 4:
			this.code = 0x285;
			break;
		case 5:
			this.code = 0x2A4;
			break;
		case 6:
			this.code = 0x45F;
			break;
		}
		this.offset = offset;
		this.capacity = capacity;
		this.name = name;
		this.id = id;
		this.flag = flag;
	}		
}
