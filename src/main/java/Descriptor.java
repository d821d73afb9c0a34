public final class Descriptor {
	
	public short[] values;
	public String[] labels;
	public short code;
	public String[] primary;            // split from the first text argument
	public String[] secondary; 	        // split from the second text argument
	public int kind;

	public Descriptor(byte kindCode, String primaryText, String secondaryText, String[] labelArray, short[] valueArray, short codeValue) {
		kind = kindCode;
		// Both texts use limit 155, each with its own splitter.
		primary = TextUtil.primarySplitter.split(primaryText, 155);
		secondary = TextUtil.secondarySplitter.split(secondaryText, 155);
		// Arrays are kept by reference, not copied.
		labels = labelArray;
		values = valueArray;
		code = codeValue;
	}
}
