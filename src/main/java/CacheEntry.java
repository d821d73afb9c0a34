/*
 * Holds one cached image with its size, flags and timestamps; construction records the creation
 * time and leaves the access time at zero.
 */
import javax.microedition.lcdui.Image;

public final class CacheEntry { // cache entry wrapper
    
	public Image image;
    public int size;
    public byte flags;
    public long createdAt; // creation timestamp
    public long accessedAt;
    
	
    public CacheEntry() {
    	image = null;						// initially empty
        accessedAt = 0L; 
		createdAt  = System.currentTimeMillis();
    }
}
