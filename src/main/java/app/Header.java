/*
 * Plain mutable holder of thirteen public int fields, with no methods, defaults or checks.
 */
package app;

public final class Header {
	public int id;
	public int length;
	public int type;
	public int flags;
	public int offset;
	public int count;
	public int index;
	public int status;
	public int code;
	public int mode;
	public int level;
	public int token;
	public int version;
}
