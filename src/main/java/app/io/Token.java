/*
 * Maps a category byte to a numeric kind and links each token to a Registry element by its line,
 * using the current registry when lines match and Tokens.lookup otherwise; the static helpers walk
 * Tokens.list to relink or unlink tokens.
 */
package app.io;

public final class Token {
	
	public int index;
	public int code;
	public int line;
	public String name;
	public boolean flag;
	public short kind; // token type
	public Registry registry;
	
	private static final byte INTEGER=0,FLOAT=1,CHARACTER=2,STRING=3,SEPARATOR=4,OPERATOR=5,IDENTIFIER=6;
	
	/**
	 * Category bytes outside 0 to 6 match no case, so kind keeps its default 0; line and registry
	 * stay unset here.
	 */
	public Token(byte flag, int index, String name, int code) {
		switch(flag) {
		case INTEGER:	kind=647;		break;
		case CHARACTER:	kind=1181;		break;
		case FLOAT:		kind=1182;		break;
		case STRING:	kind=643;		break;
		case IDENTIFIER:kind=1119;		break;
		case SEPARATOR:	kind=645;		break; // separator
		case OPERATOR:	kind=676;		break;
		}
		this.name=name;
		this.index=index;
		this.code=code;
	}
	
	/**
	 * The boolean argument is stored in flag, while the byte only selects kind.
	 */
	public Token(int line, byte flag, String name, boolean type) {
		this.line=line;
		this.flag=type;
		switch(flag) {
		case INTEGER:	kind=647;		break;
		case CHARACTER:	kind=1181;		break;
		case FLOAT:		kind=1182;		break;
		case STRING:	kind=643;		break;
		case IDENTIFIER:kind=1119;		break;
		case SEPARATOR:	kind=645;		break; // separator
		case OPERATOR:	kind=676;		break;
		}
		this.name=name;
		if (line==Registry.current().value) {
			registry=Registry.current();
		} else {
			registry=Tokens.lookup(line);
		}
	}
	
	// look up the registry element for every token whose line is not the current registry's value
	
	public static void resolveAll() {
		Token t;
		// Size is reread on each pass, so elements added during the loop are visited too.
		for (int i=0; i<Tokens.list.size(); i++) {
			t=(Token)Tokens.list.elementAt(i);
			if (t.line!=Registry.current().value) {
				t.registry=Tokens.lookup(t.line);
			}
		}
	}
	
	// clear the registry element of the first token with the given line
	
	public static void clearRegistry(int type) {
		Token t;
		for (int i=0; i<Tokens.list.size(); i++) {
			t=(Token)Tokens.list.elementAt(i);
			if (t.line==type) {
				t.registry=null;
				// Later tokens with the same line keep their registry.
				break;
			}
		}
	}
	
}
