/*
 * Keeps records that pair a rank with a data holder; the static methods walk the records held in
 * DataManager.entries in index order. refreshAll replaces the holder of each record whose rank
 * differs from the default holder's id. clearMatching drops one record's holder by rank. Both
 * constructors map a mode byte to a stored code in the same way.
 */
package app;

public final class Registry {

    public DataHolder   holder;
    public String       label;
    public int          rank;
    public int          index;
    public boolean      enabled;
    public int          count;
    public short        mode;

    public static void refreshAll   () {
        Registry entry;
        for ( int i = 0; i < DataManager.entries.size( ); i++ ) {
            // The cast expects every element to be a Registry; any other type throws
            // ClassCastException.
            entry = (Registry) DataManager.entries.elementAt( i );
            if ( entry.rank != DataHolder.getDefault().id) {
                entry.holder =  DataManager.createDataHolder( entry.rank );
            }
        }
    }

    /**
     * Because of the break, only the first record with this rank loses its holder, and a missing
     * rank changes nothing.
     */
    public static void clearMatching(int value) {
        Registry entry;
        for ( int i = 0; i < DataManager.entries.size( ); i++ ) {
            entry = (Registry) DataManager.entries.elementAt( i );
            if ( entry.rank == value) {
                entry.holder = null;
                break;
            }
        }
    }

    /**
     * Here rank stays 0 and holder stays null.
     */
    public Registry(byte mode, int index, String label, int count) {
        // Bytes 0 to 6 select fixed codes; any other byte leaves mode at 0.
        switch ( mode ) {
            case (byte)0: this.mode = 647; break;
            case (byte)1: this.mode = 1182; break;
            case (byte)2: this.mode = 1181; break;
            case (byte)3: this.mode = 643; break;
            case (byte)4: this.mode = 645; break;
            case (byte)5: this.mode = 676; break;
            case (byte)6: this.mode = 1119; break;
            default: break;
        }
        this.label  =label;
        this.index  =index;
        this.count  =count;
    }

    public Registry(int cap, byte mode, String label, boolean enabled) {
        this.rank   =cap;
        this.enabled  = enabled;
        switch ( mode ) {
            case (byte)0: this.mode = 647; break;
            case (byte)1: this.mode = 1182; break;
            case (byte)2: this.mode = 1181; break;
            case (byte)3: this.mode = 643; break;
            case (byte)4: this.mode = 645; break;
            case (byte)5: this.mode = 676; break;
            case (byte)6: this.mode = 1119; break;
            default: break;
        }
        this.label  =label;
        // the default holder's id is shared rather than creating a new holder
        if (cap==DataHolder.getDefault().id){
            this.holder = DataHolder.getDefault();
        }else{
            this.holder = DataManager.createDataHolder(cap);
        }
    }

}
