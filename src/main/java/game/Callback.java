/*
 * Two-method contract: receive a type and value string pair, or reset.
 */
package game;

public interface Callback {
    void invoke(String type, String value);
    void reset();
}
