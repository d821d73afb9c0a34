/*
 * Records a writer's type code, name and channel or id, and links each writer to an owning
 * session: the current session when ids match, otherwise the result of Registry.find. updateOwners
 * re-resolves owners across Registry.writers, and release clears one.
 */
package app;

public final class PacketWriter {
	public Session owner;
	public String name;
	public int id, channel;
	public boolean active;
	public int length;
	public short code;
	
	public PacketWriter(byte type, int length, String name, int channel) {
		// A type outside 0 to 6 matches no case, so code keeps its default of 0.
		switch(type) {
		case 0:
			code = 647;
			break;
		case 1:
			code = 1182;
			break;
		case 2:
			code = 1181;
			break;
		case 3:
			code = 643;
			break;
		case 4:
			code = 645;
			break;
		case 5:
			code = 676;
			break;
		case 6:
			code = 1119;
			break;
		}
		this.name = name;
		this.channel = channel;
		this.length = length;
	}

	/**
	 * Session.getCurrent() is dereferenced here, so a current session must exist before
	 * construction.
	 */
	public PacketWriter(int id, byte type, String name, boolean active) {
		this.id = id;
		this.active = active;

		switch(type) {
		case 0:
			code = 647;
			break;
		case 1:
			code = 1182;
			break;
		case 2:
			code = 1181;
			break;
		case 3:
			code = 643;
			break;
		case 4:
			code = 645;
			break;
		case 5:
			code = 676;
			break;
		case 6:
			code = 1119;
			break;
		}
		this.name = name;

		// The current session owns its own writers; others are looked up
		if (id == Session.getCurrent().id) this.owner = Session.getCurrent();
		else this.owner = Registry.find(id);
	}
	
	public static void updateOwners() {
		for (int i = 0; i < Registry.writers.size(); i++) {
			final PacketWriter pw = (PacketWriter) Registry.writers.elementAt(i);
			
			// Writers of the current session keep their existing owner.
			if (pw.id == Session.getCurrent().id) continue;

			pw.owner = Registry.find(pw.id);
		}
	}
	
	public static void release(final int id) {
		for (int i = 0; i < Registry.writers.size(); i++) {
			final PacketWriter pw = (PacketWriter) Registry.writers.elementAt(i);

			// Only the first writer with this id is cleared; later ones with the same id keep
			// their owner.
			if (pw.id == id) {
				pw.owner = null;
				break;
			}
		}
	}
}
