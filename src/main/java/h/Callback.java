/*
 * Declares two notifications: a start signal, and a result that carries a codec string and a URI
 * string.
 */
package h;

public interface Callback {
        public void onStart();
        public void onResult(String codec, String uri);
}
