/*
 * Runnable that blocks its thread for 500 ms; its label and name are static, so they are shared by
 * all instances.
 */
package g;

public final class Delay implements Runnable {
    private static String name;
    private static String label;
    
    static {
        Static.regClass(65);
        cinitclone();
    }
    
    Delay(String label, String name) {
        // Overwrites the shared values; clears later resets both to null.
        this.label = label;
        this.name = name;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void cinitclone() {}
    
    public static void clears() {
        name = null;
        label = null;
    }
}
