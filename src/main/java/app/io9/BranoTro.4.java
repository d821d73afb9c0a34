/*
 * Holds one element's position, text, length limit and enabled flag, translating a small kind code
 * into a stored kind value.
 */
package app.io9;

public final class BranoTro {
	public int kind;
	public int x;
	public int y;
	public int maxLength;
	public int lines;
	public boolean enabled;
	public String text;
	
	public BranoTro() {
		super();
	}
	
	public BranoTro(final int kind, final int x, final int y, final String text, final int maxLength, final boolean enabled) {
		// Codes 0 to 6 each map to a fixed value, e.g. 3 stores 643; any other code matches no
		// case, so kind stays 0.
		switch (kind) {
			case 1: {
				this.kind = 1182;
				break;
			}
			case 2: {
				this.kind = 1181;
				break;
			}
			case 3: {
				this.kind = 643;
				break;
			}
			case 4: {
				this.kind = 645;
				break;
			}
			case 5: {
				this.kind = 676;
				break;
			}
			case 6: {
				this.kind = 1119;
				break;
			}
			case 0: {
				this.kind = 647;
				break;
			}
		}
		this.x = x;
		this.y = y;
		this.text = text;
		this.maxLength = maxLength;
		this.enabled = enabled;
	}
}
