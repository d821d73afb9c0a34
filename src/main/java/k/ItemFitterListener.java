/*
 * Callback contract with two events: a reset, and a submit that carries an id and password.
 */
package k;

/**
 * Item listener
 * */
public interface ItemFitterListener {
    void onReset();
    void onSubmit(String id, String password);
}
