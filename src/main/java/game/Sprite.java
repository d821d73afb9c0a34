/*
 * Runs a screen-space particle effect whose behaviour depends on a type code: type 1 moves
 * animated particles down and sideways, and type 3 drifts particles whose speed and horizontal
 * shift depend on their depth, wrapping them sideways. Both images are loaded once in the static
 * initializer. Each frame set is built on first construction of its type and shared by every
 * instance, and clears() drops all four. The constructor scatters particles around the camera in
 * tenths of a pixel. update() moves them and respawns any that leave the area, and paint() draws
 * them relative to the camera. Other types create particles but neither move nor draw them.
 */
package game;

import javax.microedition.lcdui.Image;

public final class Sprite extends Effect {
    private static FrameSet cobayFrames;
    private static FrameSet tuyetFrames;
    private static Image cobayImage;
    private static Image tuyetImage;
    /**
     * Only 1 and 3 have behaviour in update() and paint().
     */
    private byte type = 0;
    private ObjectList particles;
    /**
     * Number of particles that update() and paint() walk. For type 1 it is capped at 10 so the
     * loops never index past the list.
     */
    private int count = 0;

    static {
        Static.regClass(36);
        // Images must be loaded before a constructor builds a frame set. After clears(),
        // cinitclone() has to run again.
        cinitclone();
    }

    public static void cinitclone() {
        tuyetImage = GameCanvas.loadImage("/u/tuyet.png");
        cobayImage = GameCanvas.loadImage("/u/cobay.png");
    }

    public Sprite(byte type,
            int count) {
        particles = new ObjectList();
        this.type = type;
        this.count = count;
        int total = count;
        switch (type) {
            case 1:
                if (cobayFrames
                        == null) {
                    cobayFrames = new FrameSet(cobayImage,
                            16, 10);
                }
                // type 1 always uses a fixed number of particles
                total = 10;
                // Type 1 always creates 10 particles. With count 4, all 10 exist but only the
                // first 4 are moved and drawn. With count 15, count drops to 10.
                this.count = Math.min(count, total);
                break;
            case 2:
                break;
            case 3:
                total = count;
                if (tuyetFrames
                        == null) {
                    tuyetFrames = new FrameSet(tuyetImage,
                            5, 5);
                    total = count;
                }
                break;
            default:
                total = count;
                break;
        }
        // Positions are multiples of 5 pixels, stored times 10. With width 240 the x offset is
        // Util.random(56)*5 added to Camera.x-20.
        for (int i = 0; i < total; i++) {
            // positions are kept in tenths of a pixel
            Particle particle = new Particle((Camera.x
                    - 20
                    + Util.random((GameCanvas.width
                    + 40) / 5) * 5) * 10,
                    (Camera.y
                    - 20
                    + Util.random(GameCanvas.height
                    / 5) * 5) * 10);
            if (type == 3) {
                particle.depth = Util.random(3);
            } else {
                particle.depth = Util.random(4);
            }
            // Length is 16, 20 or 24 ticks, always divisible by 4, so paint's
            // animTick/(animLength/4) gives four frames. For example, length 24 gives steps of 6,
            // so ticks 0 to 23 map to frames 0 to 3.
            particle.animLength = (Util.random(3)
                    << 2) + 16;
            particle.dirX = Util.randomRange(-1,
                    1);
            // A random start phase keeps particles from animating in step.
            particle.animTick = Util.random(particle.animLength);
            particles.addElement(particle);
        }
    }

    // puts a particle back at a random position around the visible area
    private void respawn(Particle particle) {
        // Only position and depth change. animTick, animLength and dirX carry over, and y starts
        // at Camera.y-offsetY rather than the constructor's -20.
        particle.x = (Camera.x
                - 20
                + Util.random((GameCanvas.width
                + 40) / 5) * 5) * 10;
        particle.y = (Camera.y
                - GameCanvas.offsetY
                + Util.random(GameCanvas.height
                / 5) * 5) * 10;
        if (type
                == 3) {
            particle.depth = Util.random(3);
        } else {
            particle.depth = Util.random(4);
        }
    }

    @Override
    public final void update() {
        int i = 0;
        switch (type) {
            case 1:
                for (int j = 0; j
                        < count; j++) {
                    Particle particle = (Particle) particles.elementAt(j);
                    particle.y += 10;
                    particle.x += particle.dirX
                            * 10;
                    int tick = particle.animTick
                            + 1;
                    particle.animTick = tick;
                    if (tick >= particle.animLength) {
                        particle.animTick = 0;
                    }
                    // The cutoff rises with smaller depth. Depth 3 goes to the screen bottom,
                    // while depth 0 respawns 120 pixels above it. Leaving past either side,
                    // widened by offsetX, also respawns.
                    if (particle.y
                            / 10
                            > Camera.y
                            + GameCanvas.height
                            - (3
                            - particle.depth)
                            * 40
                            || particle.x
                            / 10
                            < Camera.x
                            - GameCanvas.offsetX
                            || particle.x
                            / 10
                            > Camera.x
                            + GameCanvas.width
                            + GameCanvas.offsetX) {
                        respawn(particle);
                    }
                }
                break;
            case 3:
                for (; i
                        < count; i++) {
                    Particle particle = (Particle) particles.elementAt(i);
                    // In tenths, depth 0 falls half a pixel per tick and depth 2 falls 1.5 pixels.
                    particle.y += (particle.depth
                            + 1) * 5;
                    // Addition binds tighter than the shift, so this adds (depth+1)*2 tenths.
                    particle.x += particle.depth
                            + 1 << 1;
                    if (particle.y
                            / 10
                            > Camera.y
                            + GameCanvas.height
                            - (3
                            - particle.depth)
                            * 30) {
                        respawn(particle);
                    }
                    // parallax shift depending on depth
                    int parallax = Camera.x
                            * (2
                            - particle.depth)
                            * 20 / 120;
                    // wrap horizontally around the visible area
                    if (particle.x
                            / 10 + parallax
                            < Camera.x
                            - 10) {
                        // Moving by the visible width plus 20 pixels puts the particle just inside
                        // the opposite edge, in tenths.
                        particle.x += (GameCanvas.width
                                + 20) * 10;
                    }
                    if (parallax + particle.x
                            / 10
                            > Camera.x
                            + GameCanvas.width
                            + 10) {
                        particle.x -= (GameCanvas.width
                                + 20) * 10;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void paint(GameGraphics g) {
        // Undoes any translation so particle coordinates map straight to the screen. The clip
        // reaches 200 pixels above the top.
        g.translate(-g.getTranslateX(),
                -g.getTranslateY());
        g.setClip(0,
                -200,
                GameCanvas.width,
                GameCanvas.height
                + 200);
        switch (type) {
            case 1:
                for (int i = 0; i
                        < count; i++) {
                    Particle particle = (Particle) particles.elementAt(i);
                    // Screen position is the pixel position minus the camera.
                    cobayFrames.drawFrame(particle.animTick
                            / (particle.animLength
                            / 4),
                            particle.x
                            / 10
                            - Camera.x,
                            particle.y
                            / 10
                            - Camera.y,
                            0, 3, g);
                }
                break;
            case 3:
                for (int i = 0; i
                        < count; i++) {
                    Particle particle = (Particle) particles.elementAt(i);
                    // Depth-0 particles are simulated but never drawn. Depth doubles as the frame
                    // index.
                    if (particle.depth
                            > 0) {
                        if (GameWorld.instance
                                == null) {
                            GameWorld.instance = new GameWorld();
                        }
                        // Here the shift uses GameWorld.instance.scrollX, creating the world if
                        // none exists, rather than the Camera.x used in update().
                        int parallax = GameWorld.instance.scrollX
                                * (2
                                - particle.depth)
                                * 20 / 120;
                        int cameraX = Camera.x;
                        tuyetFrames.drawFrame(particle.depth,
                                parallax - cameraX
                                + particle.x
                                / 10,
                                particle.y
                                / 10
                                - Camera.y,
                                2, 0, g);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Releases the shared images and frame sets. A later type 1 or 3 construction rebuilds its
     * frame set from whatever image cinitclone() last loaded.
     */
    public static void clears() {
        cobayFrames = null;
        tuyetFrames = null;
        cobayImage = null;
        tuyetImage = null;
    }
}
