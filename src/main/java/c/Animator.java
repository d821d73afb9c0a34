/*
 * Runnable that clears display 33, draws it once with painter, then repeats the fill with second
 * and third first times, pausing 20 ms after each fill.
 */
package c;

public final class Animator implements Runnable{
    private final int first;
    private final int second;
    private final int third;

    public Animator(int first, int second, int third) {
this.first = first;
    this.second = second;
    this.third = third;
    }

    @Override
    public final void run() {
display.clear(33);
painter.reset().draw(33);
// заливка повторяется first раз с паузой 20 мс
for (int i = 0; i < first; i++) {
    painter.reset().fill(33, second, third);
    // An interrupt is caught and ignored, so the loop still runs all first iterations.
    try {Thread.sleep(20);}catch (InterruptedException ignore){}
}
    }
}
