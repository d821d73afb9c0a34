/*
 * Receives a start notification and labelled events, each carrying one string parameter.
 */
package g;

public interface Callback
{
		void onStart();

		void onEvent(String eventLabel, String param);
}
