/*
 * Counts fitItems calls in a static counter; after six calls, each later call resets Layout and
 * applies a layout chosen by ParamList.
 */
package k;

public final class ItemFitter
        extends Task  {


    public static int counter;

    @Override
    public final void fitItems() {
        int current = counter;
        ++counter;
        if (current > 5) {
            if (ParamList.indexOf("indLanguage") >= 0) {
                Layout.reset();
                Layout.localized.apply();
            } else {
                Layout.reset();
                Layout.standard.apply();
            }
        }
    }

    public static void cinitclone() {    
    }

    public static void clears() {
        // Restarts the six-call wait before layouts apply again.
        counter = 0;
    }

    static {
        Static.regClass(18);
        cinitclone();
    }
}
