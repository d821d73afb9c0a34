/*
 * Moves a point (x, y) toward the current screen target each time process is called, easing it in
 * by a fraction of the remaining gap and snapping when within four pixels. Once the delay runs out
 * or the point enters a box around the target, it clears all tracking state and resets the screen
 * view. extracted uses the same point and target to pick a direction sector and play a matching
 * clip from the sound set. The three static tables are filled by cinitclone when the class loads
 * and emptied by clears, and extracted needs them present.
 */
package client;

public final class Codec {
    private static int[] angleBounds;
    private static int[] sectorValues;
    private static byte[] soundIndices;
    private int stepX;
    private int targetX;
    public int delay = 0;
    public int x;
    /**
     * Keeps the low four bits from the previous step, so sub-pixel movement adds up across calls;
     * process zeroes it on reset.
     */
    private int fracX;
    private int fracY;
    private int targetY;
    private SoundSet soundSet = null;
    private int stepY;
    private GameScreen screen;
    public int y;

    static {
        Static.regClass(77);
        cinitclone();
    }

    public static void cinitclone() {
        // 每个扇区对应的音效下标
        soundIndices = new byte[]{0,
                1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
        // 扇区的角度边界（度）
        angleBounds = new int[]{0,
                15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
        // Indexed by the same sector as soundIndices, and its value is passed straight to
        // SoundPlayer.play. It has 16 entries for sectors 0 to 15, which is why extracted folds
        // sector 16 back to 0.
        sectorValues = new int[]{0,
                0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
    }

    public Codec(GameScreen screen, SoundSet soundSet) {
        this.screen = screen;
        this.soundSet = soundSet;
    }

    public final void process() {
        if (screen.primaryTarget != null || screen.secondaryTarget != null) {
            if (screen.primaryTarget != null) {
                targetX = screen.primaryTarget.x;
                // Aims a quarter of the target's height above its y.
                targetY = screen.primaryTarget.y - screen.primaryTarget.height / 4;
            } else if (screen.secondaryTarget != null) {
                targetX = screen.secondaryTarget.posX;
                targetY = screen.secondaryTarget.posY - screen.secondaryTarget.spanY / 4;
            }
            int dx = targetX - x;
            int dy = targetY - y;
            // 距离越近，每次移动的比例越大
            int shift = 4;
            if (dx + dy < 30) {
                shift = 2;
            } else if (dx + dy < 60) {
                shift = 3;
            }
            if (x != targetX) {
                if (dx > 0 && dx < 5) {
                    x = targetX;
                } else if (dx < 0 && dx > -5) {
                    x = targetX;
                } else {
                    // For example, with dx = 100 and shift 4, stepX = 400 and x advances 400 >> 4
                    // = 25, a quarter of the gap; shift 3 moves half the gap and shift 2 the whole
                    // gap.
                    stepX = targetX - x << 2;
                    fracX += stepX;
                    x += fracX >> shift;
                    fracX &= 0xf;
                }
            }
            if (y != targetY) {
                if (dy > 0 && dy < 5) {
                    y = targetY;
                } else if (dy < 0 && dy > -5) {
                    y = targetY;
                } else {
                    stepY = targetY - y << 2;
                    fracY += stepY;
                    int oldY = y;
                    y = (fracY >> shift) + oldY;
                    fracY &= 0xf;
                }
            }
            // The box spans a quarter of the target's width and height on each side of the aim
            // point.
            int minX;
            int maxX;
            int minY;
            int maxY;
            if (screen.primaryTarget != null) {
                minX = targetX - screen.primaryTarget.width / 4;
                int centerX = targetX;
                maxX = screen.primaryTarget.width / 4 + centerX;
                minY = targetY - screen.primaryTarget.height / 4;
                maxY = targetY + screen.primaryTarget.height / 4;
            } else if (screen.secondaryTarget != null) {
                minX = targetX - screen.secondaryTarget.spanX / 4;
                int centerX = targetX;
                maxX = screen.secondaryTarget.spanX / 4 + centerX;
                minY = targetY - screen.secondaryTarget.spanY / 4;
                maxY = targetY + screen.secondaryTarget.spanY / 4;
            } else {
                maxY = 0;
                maxX = 0;
                minY = 0;
                minX = 0;
            }
            if (delay > 0) {
                delay--;
            }
            // 计时未结束且已离开目标范围时继续跟随
            if (delay != 0 && (x < minX || x > maxX || y < minY || y > maxY)) {
                return;
            }
        }
        // Reached when there is no target, when delay is zero, or once the point is inside the
        // box; everything is zeroed, so the next target is approached from (0, 0).
        screen.tracking = null;
        fracY = 0;
        fracX = 0;
        stepY = 0;
        stepX = 0;
        targetY = 0;
        targetX = 0;
        y = 0;
        x = 0;
        screen.resetView();
        if (screen.needsRefresh) {
            screen.refresh();
        }
    }

    public final void extracted(Audio ea) {
        int fallback = 0;
        // The y difference is negated so that a target above the point, with smaller screen y,
        // gives a positive vertical component.
        int angle = MathUtil.angle(targetX - x, -(targetY - y));
        // 按角度查找所在扇区
        int sector = 0;
        while (true) {
            if (sector >= angleBounds.length - 1) {
                sector = 0;
                break;
            }
            // Bounds are inclusive at both ends, so an angle on a shared bound such as 15 lands in
            // the lower sector; an angle of 90 stops at sector 4 (75 to 105).
            if (angle < angleBounds[sector] || angle > angleBounds[sector + 1]) {
                sector++;
                continue;
            }
            // Sector 16, from 345 to 370, is folded into sector 0, which lies next to it across
            // 360.
            if (sector >= 16) {
                sector = fallback;
            }
            break;
        }
        try {
            // Any exception from playback is swallowed, and position and tracking state stay as
            // they were.
            SoundPlayer.play(ea, soundSet.clips[soundIndices[sector]], x, y, sectorValues[sector], 3);
        } catch (Exception e) {}
    }

    /**
     * After this call, extracted fails on the null tables until cinitclone fills them again.
     */
    public static void clears() {
        angleBounds = null;
        sectorValues = null;
        soundIndices = null;
    }
}
