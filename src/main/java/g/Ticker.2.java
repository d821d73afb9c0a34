/*
 * Runnable that clears the stage, fills the current screen, then draws x times with y and z.
 */
package g;

public final class Ticker implements Runnable {
    
    private final int x;
    private final int y;
    private final int z;

    public Ticker(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    @Override
    public final void run() {
        Stage.clear(33);
        Screen.current().fill(33);
        // Draw x times, pausing 20 ms between draws
        for (int i = 0; i < x; i++) {
            Screen.current().draw(33, y, z);
            try {
                // Interrupts are swallowed and the loop continues; x of zero or less draws
                // nothing.
                Thread.sleep(20);
            } catch (InterruptedException e) {} 
        }
    }

}
