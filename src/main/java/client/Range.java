package client;

import app.Static;
import d.Camera;
import game.Char;
import game.Game;

public final class Range {
    public static Char current;
    public int first;
    public int offset;
    public int lower;
    public byte flag;
    public int upper;

    static {
        Static.regClass(55);
        cinitclone();
    }

    public static void cinitclone() {}

    /**
     * Nulling the shared character makes isInRange skip its state check for every instance.
     */
    public static void clears() {
        current = null;
    }

    /**
     * Only lower and upper come from arguments; offset, flag and first all start at zero.
     */
    public Range(int arg1, int arg2) {
        this.offset = 0;
        this.flag = 0;
        this.lower = arg1;
        this.upper = arg2;
    }

    public final boolean isInRange() {
        // The vertical check allows 30 units beyond the view; a current character in state 8 rejects everything.
        boolean inRange = (this.lower >= Camera.x
                && this.lower <= Camera.x + Game.screenWidth
                && this.upper >= Camera.y
                && this.upper <= Camera.y + Game.screenHeight + 30
                && (Range.current == null || Range.current.state != 8)) ? true : false;
        return inRange;
    }
}
