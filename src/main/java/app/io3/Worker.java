package app.io3;

public final class Worker implements Runnable {

    public static boolean dirty;

    private int index;

    static {
        Static.regClass(11);
        cinitclone();
    }

    Worker(int i) {
        index = i;
    }

    @Override
    public final void run() {
        int i, j;
        Channel[] cotrolArray = Registry.getState().controls;
        int offControl = 0;
        for (i = 0; i < cotrolArray.length; i++) {
            if (cotrolArray[i] == null) offControl++;
        }

        Registry.pendingFor(index).size();
        int assignedCount = Registry.assignedFor(index).size();

        Channel[] dataArray = Registry.getState().data;
        int offData = 0;
        for (i = 0; i < dataArray.length; i++) {
            if (dataArray[i] == null) offData++;
        }

        // Acts only when dirty is set, this worker has assignments and some data slot is empty.
        if (dirty && assignedCount > 0 && offData > 0) {
            Scheduler.getInstance().signal(4);
            for (j = 0; j < Registry.getState().controls.length; j++) {
                Channel item = Registry.getState().controls[j];
                if (item == null) continue;
                // Releases only controls owned by this worker's index.
                if (item.owner.id == index) {
                    Dispatcher.get().release(item.handle);
                }
            }
            // Static flag: the first worker reaching here clears it for every worker.
            dirty = false;
        }

        return;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        dirty = false;
    }


}
