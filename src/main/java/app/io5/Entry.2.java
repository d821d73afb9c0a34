package app.io5;

public final class Entry {

	public int code;
	
	public boolean flagged; 
	
	public Tag tag;
	
	public Value value;
	
	public Label label;
	
	// Looks up the slot of the tag at this entry's index.
	public final int getCode() {
		// code must index into tag.slots; a null tag or out-of-range code throws.
		return tag.slots[ code ].code;	
	}
}
