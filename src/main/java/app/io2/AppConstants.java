/*
 * Builds display strings for a table entry paired with an integer value. The constructor looks up
 * the entry by index in Table.items. keyString joins the entry's kind and the value with "#".
 * kindLabel adds a bracketed range to that key.
 */
package app.io2;

public final class AppConstants extends Object {
	
	public int limit;
	public byte kind;
	public Entry entry;

	public AppConstants(int index, int value) {
		super();

		this.limit = value;

		// The index must lie within Table.items, or array access throws
		// ArrayIndexOutOfBoundsException.
		this.entry = Table.items[index];
	}


	public final String keyString() {
		return Strings.join(this.entry.kind, "#", String.valueOf(this.limit));
	}

	// Appends the range ending at this value; the range width depends on the entry's limit category.
	public final String kindLabel() {
		String result;

		// These eight categories use a width of 50, so value 100 gives "(51-100)". The lower bound
		// is the value minus 49.
		if((this.entry.limit == 0) || (this.entry.limit == 1) || (this.entry.limit == 21) || (this.entry.limit == 22) 
			|| (this.entry.limit == 23) || (this.entry.limit == 24) ||  (this.entry.limit == 25) || (this.entry.limit == 26)) {
			int lim = this.limit;
			result = new StringBuffer().append(Strings.join(this.entry.kind, "#", String.valueOf(this.limit))).append(" (").append(lim - 50 + 1).append("-").append(this.limit).append(")").toString();
		} else if((this.entry.limit == 6) || (this.entry.limit == 7) || (this.entry.limit == 8) || (this.entry.limit == 9) || (this.entry.limit == 19)) {
			int lim = this.limit;
			result = new StringBuffer().append(Strings.join(this.entry.kind, "#", String.valueOf(this.limit))).append(" (").append(lim - 10 + 1).append("-").append(this.limit).append(")").toString();
		} else if((this.entry.limit == 2) || (this.entry.limit == 3) || (this.entry.limit == 4) || (this.entry.limit == 5) || (this.entry.limit == 10) || (this.entry.limit == 11) || (this.entry.limit == 12) || (this.entry.limit == 13) || (this.entry.limit == 14) || (this.entry.limit == 15) || (this.entry.limit == 17) || (this.entry.limit == 18) || (this.entry.limit == 20)) {
			int lim = this.limit;
			result = new StringBuffer().append(Strings.join(this.entry.kind, "#", String.valueOf(this.limit))).append(" (").append(lim - 5 + 1).append("-").append(this.limit).append(")").toString();
		} else if(this.entry.limit == 16) {
			int lim = this.limit;
			result = new StringBuffer().append(Strings.join(this.entry.kind, "#", String.valueOf(this.limit))).append(" (").append(lim - 3 + 1).append("-").append(this.limit).append(")").toString();
		} else {
			// Any category not listed above, such as 27 or a negative one, gets the bare key with
			// no range.
			result = Strings.join(this.entry.kind, "#", String.valueOf(this.limit));
		}


		return result;
	}
}
