/*
 * Moves a target marker each tick toward the owner's focused entity or item, in shift-sized steps
 * that carry a 4-bit fraction. run stops when the focus is gone, the follow time has run out, or
 * the marker is inside a box a quarter of the target's size around that target; it then clears the
 * owner's scroll request, zeroes the marker, resets the view and may fire the pending action.
 * write turns the heading to the target into a frame through static tables, which clears releases.
 */
package app.io6;

import app.DrawUtil;
import app.Static;
import app.io3.Painter;
import app.io4.Sprite;
import game.MapScreen;
import i.MathUtil;

/**
 * The target marker: from where the owner puts it, it eases to the owner's focus and, once there
 * (or its time is out), ends the owner's request and fires the owner's pending action.
 */
public final class Codec {

	/**
	 * Inclusive bucket bounds for the heading in write; a value on a shared bound falls in the
	 * lower bucket.
	 */
	private static int []   OFFSETS;
	private static int []   LENGTHS;
	private static byte []  PATTERN;


	private int  deltaX;
	private int  targetX;
	public int  followTime = 0;
	public int  x;
	private int  fracX;
	private int  fracY;
	private int  targetY;
	private Sprite  sprites = null;
	private int  deltaY;
	private MapScreen  owner;
	public int  y;


    static {
        Static.regClass(77);
        cinitclone();
    }

    /**
     * Fills the tables when the class loads; call it again after clears before any write.
     */
    public static void cinitclone() {
        PATTERN = 
            new byte[] {
                0,
                1, 
                2, 
                1,
                0, 
                1, 
                2, 
                1,
                0, 
                1, 
                2, 
                1,
                0, 
                1, 
                2, 
                1,
                0, 
                1, 
                2, 
                1,
                0, 
                1, 
                2, 
                1,
                0
            };

        OFFSETS = 
            new int[] {
                0,
                15, 37, 52, 75, 105, 127, 
                142, 165, 195, 217, 232,
                255, 285, 307, 322, 345, 
                370
            };

        LENGTHS = 
            new int[] {
                0,
                0, 0, 7, 6, 6, 6, 2, 2,
                3, 3, 4, 5, 5, 5, 1
            };
    }

    public  Codec(MapScreen owner, Sprite sprites) {
        this.owner = owner;
        this.sprites  = sprites;
    }


    public final void run() {
        if ((owner.focusEntity != null) || (owner.focusItem != null)) {

            if (owner.focusEntity != null) {
                targetX = owner.focusEntity.x;
                targetY = owner.focusEntity.y - owner.focusEntity.height / 4;
            } else if (owner.focusItem != null) {
                targetX = owner.focusItem.x;
                targetY = owner.focusItem.y - owner.focusItem.height / 4;
            }

            int dx = targetX - x;
            int dy = targetY - y;

            // nearer targets use a smaller shift, i.e. larger steps
            int aa = 4;
            // The sum is signed, so dx=50, dy=-40 gives 10 and picks shift 2.
            if ((dx + dy) < 30) {
                aa = 2;
            } else if ((dx + dy) < 60) {
                aa = 3;
            }

            if (x != targetX) {
                // Gaps of 1 to 4 snap straight onto the target, so the marker lands exactly rather
                // than creeping.
                if (dx > 0 && dx < 5) {
                    x = targetX;
                } else if (dx < 0 && dx > -5) {
                    x = targetX;
                } else {
                    // ease toward the target, keeping the fractional remainder
                    deltaX = (targetX - x) << 2;
                    // The step is the gap times 4, shifted right by aa: with dx=20 and aa=4, fracX
                    // goes from 0 to 80 and x moves 5, a quarter of the gap. aa=3 moves half and
                    // aa=2 the whole gap. The mask keeps only the low 4 bits as carry.
                    fracX += deltaX;
                    x += fracX >> aa;
                    fracX &= 0xf;
                }
            }

            if (y != targetY) {
                if (dy > 0 && dy < 5) {
                    y = targetY;
                } else if (dy < 0 && dy > -5) {
                    y = targetY;
                } else {
                    deltaY = (targetY - y) << 2;
                    fracY += deltaY;
                    y += fracY >> aa;
                    fracY &= 0xf;
                }
            }

            int a, b, c, d;
            if(owner.focusEntity != null){
                // The stop box spans a quarter of the target's width and height on each side of
                // the target point.
                a  =   targetX - owner.focusEntity.width / 4;
                b =   targetX + owner.focusEntity.width / 4;
                c =   targetY - owner.focusEntity.height / 4;
                d  =   targetY + owner.focusEntity.height / 4;

            }else if(owner.focusItem != null){
                a  =   targetX - owner.focusItem.width / 4;
                b =   targetX + owner.focusItem.width / 4;
                c =   targetY - owner.focusItem.height / 4;
                d  =   targetY + owner.focusItem.height / 4;

            }else{
                d = 0;
                b = 0;
                c = 0;
                a = 0;
            }

            // Counts down to zero and stays there; a negative value never changes, so following
            // never times out.
            followTime = (followTime) > 0 ? (followTime - 1) : followTime;

            // keep following while time is left and the position is outside the target box
            if((followTime != 0) && ((x < a) || (x > b) || (y < c) || (y > d))){
                return;
            }
        }

        // Reached with no focus, with the time used up, or inside the box.
        owner.scrollRequest  =   null;

        // The marker restarts from 0,0; x and y are public, so the owner can place it before the
        // next follow.
        fracY =   0;
        fracX =   0;
        deltaY =    0;
        deltaX =   0;
        targetY =   0;
        targetX =    0;
        y =   0;
        x =   0;

        owner.resetView();
        if(owner.needsRefresh){
            owner.runPendingAction();
        }
    }

    public final void write(Painter painter) {
        int t = 0, i = 0;

        // Screen y grows downward, so the y gap is negated before taking the angle.
        t = MathUtil.atan2Deg(targetX - x, -(targetY - y));

        for(i = 0; i<OFFSETS.length-1; i++) {
            if ((t >=OFFSETS[i]) && (t <=OFFSETS[i+1])) {
                break;
            }
        }
        // No match leaves i at 17, and the last bucket gives 16; both fall back to 0, within
        // LENGTHS' 16 entries.
        if (i >= 16) {
            i = 0;
        }

        // Any exception while drawing, such as null sprites or a missing image, is caught and the
        // marker is simply not drawn.
        try {
            DrawUtil.drawImage(painter, sprites.images[PATTERN[i]], x, y, LENGTHS[i], 3);
        } catch (Exception exception) {

        }
    }


    /**
     * After this, write throws on OFFSETS outside its try until cinitclone runs again.
     */
    public static void clears() {
        OFFSETS = null;
        LENGTHS = null;
        PATTERN = null;
    }
  
}
