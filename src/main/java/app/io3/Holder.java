package app.io3;

public final class Holder {

    public Entry[] entries;
    public Slot[] slots;
    public long version;
    public long createdAt;
    public short codes[];

    /**
     * Creation time is wall-clock milliseconds; every new holder starts at version zero.
     */
    public Holder() {
        createdAt = System.currentTimeMillis();
        version = 0;
    }


}
