package items;

/**
 * Represents a slot in a user's inventory.
 */
public final class ItemSlot
{
	public int itemId;
	public String name;

	public ItemRegistry registry;

	public boolean active;

	public int extra;
	public int quantity;

	public short iconId;

	/**
	 * Initialise inventory slot, complete with item definition registry.
	 */
	public ItemSlot(int id, byte type, String label, boolean enabled)
	{
		itemId = id;
		active = enabled;

		// map the slot type to its icon id
		switch (type)
		{
		// A type outside 0 to 6 matches no case, so iconId keeps its default of 0.
		case 0:
			iconId = 647;
			break;

		case 1:
			iconId = 1182;
			break;

		case 2:
			iconId = 1181;
			break;

		case 3:
			iconId = 643;
			break;

		case 4:
			iconId = 645;
			break;

		case 5:
			iconId = 676;
			break;

		case 6:
			iconId = 1119;
			break;
		}

		name = label;

		// the default id uses the shared registry instance itself
		if (id == ItemRegistry.instance().defaultIndex)
		{
			registry = ItemRegistry.instance();
		}
		else
		{
			registry = Inventory.lookup(id);
		}
	}

	/**
	 * This constructor sets no registry, itemId or active, so they stay null, 0 and false;
	 * quantity and extra are set here only.
	 */
	public ItemSlot(byte type, int amount, String label, int value)
	{
		// map the slot type to its icon id
		switch (type)
		{
		case 0:
			iconId = 647;
			break;

		case 1:
			iconId = 1182;
			break;

		case 2:
			iconId = 1181;
			break;

		case 3:
			iconId = 643;
			break;

		case 4:
			iconId = 645;
			break;

		case 5:
			iconId = 676;
			break;

		case 6:
			iconId = 1119;
			break;
		}

		name = label;
		quantity = amount;
		extra = value;
	}

	public static void refreshAll()
	{
		for (int i = 0; i < Inventory.slots.size(); i++)
		{
			// Every element of Inventory.slots must be an ItemSlot, or this cast throws.
			ItemSlot slot = (ItemSlot) Inventory.slots.elementAt(i);

			// Default-id slots are skipped so they keep the shared registry instance rather than a
			// looked-up one.
			if (slot.itemId != ItemRegistry.instance().defaultIndex)
			{
				slot.registry = Inventory.lookup(slot.itemId);
			}
		}
	}

	public static void clearRegistry(int id)
	{
		for (int i = 0; i < Inventory.slots.size(); i++)
		{
			ItemSlot slot = (ItemSlot) Inventory.slots.elementAt(i);

			// only the first slot with this id is cleared
			if (slot.itemId == id)
			{
				slot.registry = null;
				break;
			}
		}
	}
}
