/*
 * Mutable holder for two or three int positions, exposed as public fields.
 */
package f;

public final class Triplet {
    public int firstPos;
    public int secondPos;
    public int thirdPos;

    /**
     * thirdPos keeps its default value of zero here.
     */
    public Triplet(int pos, int secondPos) {
        this.firstPos = pos;
        this.secondPos = secondPos;
    }

    public Triplet(int pos, int secondPos, int thirdPos) {
        this.firstPos = pos;
        this.secondPos = secondPos;
        this.thirdPos = thirdPos;
    }
}
