/*
 * Callbacks that take an Element, plus flush, reset and close operations.
 */
package h;

public interface Visitor {

	public void visit(Element element);

	public void flush();

	public void reset();

	public void close();
}
