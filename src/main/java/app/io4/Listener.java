/*
 * Callback contract with a two-string apply step and a parameterless prepare step.
 */
package app.io4;

public interface Listener {
    void apply(String str, String str2);

    void prepare();
}
