/*
 * Holds one name and label in static fields shared by all instances; clears empties them, and
 * running an instance only pauses.
 */
package app;

public final class LabelHolder
        implements Runnable {

    static {
        Static.regClass(65);
        cinitclone();
    }

    private static String label;
    private static String name;

    LabelHolder(String name, String label) {
        // Each new instance overwrites the pair for every other instance.
        LabelHolder.name = name;
        LabelHolder.label = label;
    }


    @Override
    public final void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void cinitclone(){
    }
    public static void clears(){
        label = null;
        name = null;
    }
}
