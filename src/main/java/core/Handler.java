/*
 * Declares callbacks for resetting, handling tokens one at a time, closing and finishing.
 */
package core;

public interface Handler {
    void reset();
    void handle(Token token);
    void close();
    void finish();
}
