/*
 * Animates a field of drifting particles over the camera view: an animated cobay sprite for kind 1
 * or layered snow flakes for kind 3. Other kinds still create particles but never move or draw
 * them. The static block loads both images once, and each sprite sheet is built by the first
 * constructor of its kind and then shared. The constructor scatters the particles, step() moves
 * them and respawns any that fall past a per-layer cutoff, and step(Painter) draws them relative
 * to Camera.
 */
package d;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.Static;
import app.io.Tasks;
import app.io3.Painter;
import game.Game;
import i.MathUtil;

public final class SnowScene extends Tasks {

    /** The sprite built from the cobay image. */
    private static SpriteSheet cobaySprite;

    /** The sprite built from the snow image. */
    private static SpriteSheet snowSprite;

    /** The cobay image. */
    private static Image cobayImage;

    /** The snow image. */
    private static Image snowImage;

    /** The kind. */
    private byte kind = 0;

    /** The cells. */
    private Vector cells;

    /** The count. */
    private int count = 0;

    static {
        Static.regClass(36);
        cinitclone();
    }

    public static void cinitclone() {
        snowImage = Game.loadImage("/u/tuyet.png");
        cobayImage = Game.loadImage("/u/cobay.png");
    }

    /**
     * Kind 1 always creates ten particles, but only the first count (capped at ten) are moved and
     * drawn; every other kind creates and uses exactly count particles.
     */
    public SnowScene(byte kind, int count){
        cells = new Vector();
        this.kind = kind;
        this.count = count;
        int n = count;
        switch (kind) {
            case 1:
                if(cobaySprite == null) cobaySprite = new SpriteSheet(cobayImage, 16, 10);
                n = 10;
                this.count = Math.min(count, n);
                break;
            case 2:
                break;
            case 3:
            	n = count;
                if(snowSprite == null) {
                    snowSprite = new SpriteSheet(snowImage, 5, 5);
                    n = count;
                }
            	break;
        	default:
            	n = count;
                break;
        }

        // Positions are kept in tenths of a pixel.
        for(int j = 0; j<n; j++){
            // Both coordinates land on multiples of 5 pixels. The x band reaches 20 pixels past
            // each side of the screen, and the y band starts 20 pixels above the view.
            Bounds item = new Bounds((Camera.x - 20 + MathUtil.nextRandom((Game.screenWidth + 40) / 5) * 5) * 10,
                    (Camera.y - 20 + MathUtil.nextRandom(Game.screenHeight / 5) * 5) * 10);
            if(kind == 3) item.first = MathUtil.nextRandom(3);
            else item.first = MathUtil.nextRandom(4);
            // For nextRandom values 0 to 2, second is an animation period of 16, 20 or 24 ticks.
            // The sixth field starts at a random phase within that period, so particles do not
            // animate in step.
            item.second = (MathUtil.nextRandom(3) << 2) + 16;
            // For kind 1, fifth is the sideways drift in whole pixels per tick.
            item.fifth = MathUtil.randomInRange(-1, 1);
            item.sixth = MathUtil.nextRandom(item.second);

            cells.addElement(item);
        }
    }

    /** Puts a particle back at a random place near the top of the view. */
    private void respawn(Bounds item) {
        item.third = (Camera.x - 20 + MathUtil.nextRandom((Game.screenWidth + 40) / 5) * 5) * 10;
        item.fourth = (Camera.y - GameCanvas.topMargin + MathUtil.nextRandom(Game.screenHeight / 5) * 5) * 10;
        if(kind == 3) item.first = MathUtil.nextRandom(3);
        else item.first = MathUtil.nextRandom(4);
    }

    @Override
    public final void step() {
    	int i = 0;
        switch(kind){
            case 1:
                for(int i1 = 0; i1 < count; i1++){
                    Bounds item = (Bounds)cells.elementAt(i1);
                    // A cobay falls 1 pixel per tick and drifts fifth pixels sideways, while sixth
                    // counts round its period.
                    item.fourth += 10;
                    item.third += item.fifth * 10;
                    int j = item.sixth + 1;
                    item.sixth = j;
                    if(j >= item.second){
                        item.sixth = 0;
                    }
                    // The cutoff rises with lower first values: first 0 respawns 120 pixels above
                    // the bottom edge, and first 3 respawns at the edge itself. Drifting past
                    // sideMargin on either side also respawns.
                    if(item.fourth / 10 > Camera.y + Game.screenHeight - (3 - item.first) * 40
                            || item.third / 10 < Camera.x - GameCanvas.sideMargin
                            || item.third / 10 > Camera.x + Game.screenWidth + GameCanvas.sideMargin) {
                        respawn(item);
                    }
                }
                break;
            case 3:
                for(; i< count; i++){
                    Bounds item = (Bounds)cells.elementAt(i);
                    // For first 0 to 2, a flake falls 5, 10 or 15 tenths per tick. Because + binds
                    // tighter than <<, the sideways step is (first + 1) * 2 tenths.
                    item.fourth += (item.first + 1) * 5;
                    item.third += item.first + 1 << 1;
                    if(item.fourth / 10 > Camera.y + Game.screenHeight - (3 - item.first) * 30) {
                        respawn(item);
                    }
                    // Parallax shift: larger particles move less with the camera.
                    int i1 = Camera.x * (2 - item.first) * 20 / 120;
                    // Wrapping by screenWidth + 20 pixels keeps each shifted flake within 10
                    // pixels of the view. With first 2 the shift is zero.
                    if(item.third / 10 + i1 < Camera.x - 10) {
                        item.third += (Game.screenWidth + 20) * 10;
                    }
                    if(i1 + item.third / 10 > Camera.x + Game.screenWidth + 10) {
                        item.third -= (Game.screenWidth + 20) * 10;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void step(Painter g) {
        // Drawing works in screen coordinates, so any translation is cancelled. The clip extends
        // 200 pixels above the screen, so particles positioned above the view still draw.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, -200, Game.screenWidth, Game.screenHeight + 200);
        switch(kind){
            case 1:
                for(int i = 0; i < count; i++){
                    Bounds item = (Bounds)cells.elementAt(i);
                    // The frame index sixth / (second / 4) cycles through 0 to 3 once per period;
                    // for example, second 20 gives sixth 0..19 divided by 5.
                    cobaySprite.drawFrame(item.sixth / (item.second / 4), item.third / 10 - Camera.x, item.fourth / 10 - Camera.y, 0, 3, g);
                }
                break;
            case 3:
                for(int i = 0; i < count; i++){
                    Bounds item = (Bounds)cells.elementAt(i);
                    // Flakes with first 0 are never drawn, and first also picks the frame. Here
                    // the horizontal shift comes from TickCounter ticks rather than Camera.x as in
                    // step().
                    if(item.first > 0){
                        if(TickCounter.instance == null){
                            TickCounter.instance = new TickCounter();
                        }
                        int i1 = TickCounter.instance.ticks * (2 - item.first) * 20 / 120;
                        int i2 = Camera.x;
                        snowSprite.drawFrame(item.first, i1 - i2 + item.third / 10, item.fourth / 10 - Camera.y, 2, 0, g);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Clears the shared sprites and images. */
    public static void clears() {
    	// After this call, a constructor that finds its sprite null passes a null image to
    	// SpriteSheet unless cinitclone runs first.
    	cobaySprite = null;
		snowSprite = null;
		cobayImage = null;
		snowImage = null;
    }
 
}
