package app;

public final class Slot {


    /**
     * Constructor for Slot, sets up the parent Link and other vars
     * @param subId key id of the link this slot is attached to
     * @param type slot type, selects the kind value
     * @param namep text of the slot
     * @param active whether the slot is active
     */
    public Slot(int subId, byte type, String namep, boolean active) {
        keyId = subId;
        nActive = active;
        // Types outside 0 to 6 match no case, so kind keeps its default of 0 and no error is
        // raised.
        switch(type) {
            case 0: // '\0'
                kind = 647;
                break;

            case 1: // '\001'
                kind = 1182;
                break;

            case 2: // '\002'
                kind = 1181;
                break;

            case 3: // '\003'
                kind = 643;
                break;

            case 4: // '\004'
                kind = 645;
                break;

            case 5: // '\005'
                kind = 676;
                break;

            case 6: // '\006'
                kind = 1119;
                break;
        }
        textval = namep;
        // the current link is used directly when the id is its own key
        if(subId == Link.getCurrent().key)
            attached = Link.getCurrent();
        else
            attached = Registry.findLink(subId);
    }


    /**
     * Takes the slot type, a location value, the slot text and a hand value.
     */
    public Slot(byte type, int theId, String ident, int mux) {
        // As in the other constructor, a type outside 0 to 6 leaves kind at 0.
        switch(type) {
            case 0: // '\0'
                kind = 647;
                break;

            case 1: // '\001'
                kind = 1182;
                break;

            case 2: // '\002'
                kind = 1181;
                break;

            case 3: // '\003'
                kind = 643;
                break;

            case 4: // '\004'
                kind = 645;
                break;

            case 5: // '\005'
                kind = 676;
                break;

            case 6: // '\006'
                kind = 1119;
                break;
        }
        // This constructor never sets keyId, nActive or attached, so they stay 0, false and null
        // until assigned.
        textval = ident;
        loc = theId;
        hand = mux;
    }

    /** Re-resolves the attached link of every slot not keyed to the current link. */
    public static void refreshParents()
    {
        for(int i = 0; i < Registry.slots.size(); i++) {
            final Slot node;
            // Slots keyed to the current link are skipped and keep the link they already hold.
            if((node = (Slot)Registry.slots.elementAt(i)).keyId != Link.getCurrent().key)
                node.attached = Registry.findLink(node.keyId);
        }

    }


    /** Looks at all the slots, and sets the attached link of the first
     *  slot whose key id matches the given id to null.
     * @param nodeId key id to clear
     */
    public static void clearSlot(int nodeId) {
        for(int i = 0; i < Registry.slots.size(); i++) {
            final Slot node;
            if((node = (Slot)Registry.slots.elementAt(i)).keyId == nodeId) {
                // The slot stays in Registry.slots with its keyId intact, so a later
                // refreshParents looks the link up again.
                node.attached = null;
                break;
            }
        }

    }

    public Link attached;
    public String textval;
    public int keyId;
    public int loc;
    public boolean nActive;
    public int hand;
    public short kind;
}
