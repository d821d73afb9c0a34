/*
 * Steers a shot each frame toward its owner's target, or toward altTarget when there is no target,
 * and draws it with a sprite frame and transform chosen by its heading. update moves x and y with
 * damped fixed-point steps. The shot ends when counter runs out or the shot lands in a box around
 * the aim point. Ending resets the shot's state, notifies the owner and may start another shot.
 * draw reads targetX and targetY as update last set them.
 */
package game;

public final class TableCodec {
   // angle thresholds (degrees) separating the direction sectors
   private static int[] BOUNDS;
   // image transform used for each sector
   private static int[] STEPS;
   // sprite frame index used for each sector
   private static byte[] PATTERN;
   private int stepX;
   private int targetX;
   /**
    * Frames left before the shot ends. A value of zero ends the shot on the next update. A
    * negative value is never decremented, so only reaching the box ends the shot.
    */
   public int counter = 0;
   public int x;
   /**
    * Holds sixteenths of a pixel between frames. Only the low four bits survive each move.
    */
   private int accumX;
   private int accumY;
   private int targetY;
   private SpriteSet sprites = null;
   private int stepY;
   private Shooter owner;
   public int y;

   static {
      Static.regClass(77);
      cinitclone();
   }

   public static void cinitclone() {
      PATTERN = new byte[]{0,
            1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
      BOUNDS = new int[]{0,
            15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
      STEPS = new int[]{0,
            0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
   }

   public TableCodec(Shooter owner, SpriteSet sprites) {
      this.owner = owner;
      this.sprites = sprites;
   }

   public final void update() {
      if (owner.target != null || owner.altTarget != null) {
         if (owner.target != null) {
            targetX = owner.target.x;
            // Aims a quarter of the target's height above its y.
            targetY = owner.target.y - owner.target.height / 4;
         } else if (owner.altTarget != null) {
            targetX = owner.altTarget.x;
            targetY = owner.altTarget.y - owner.altTarget.height / 4;
         }
         int dx = targetX - x;
         int dy = targetY - y;
         // how strongly the accumulated step is damped
         int shift = 4;
         // A shift of 3 moves half the gap per frame and a shift of 4 moves a quarter. Any sum of
         // dx and dy below 60 takes the first branch.
         if (dx + dy < 60) {
            shift = 3;
         } else if (dx + dy < 30) {
            shift = 2;
         }
         if (x != targetX) {
            if (dx > 0 && dx < 5) {
               x = targetX;
            } else if (dx < 0 && dx > -5) {
               x = targetX;
            } else {
               // Example: x is 0, targetX is 100 and accumX is 0. Then stepX is 400, and with
               // shift 4 x becomes 25 and accumX becomes 400 & 15 = 0.
               stepX = targetX - x << 2;
               accumX += stepX;
               x += accumX >> shift;
               accumX &= 0xf;
            }
         }
         if (y != targetY) {
            if (dy > 0 && dy < 5) {
               y = targetY;
            } else if (dy < 0 && dy > -5) {
               y = targetY;
            } else {
               stepY = targetY - y << 2;
               accumY += stepY;
               int oldY = y;
               y = (accumY >> shift) + oldY;
               accumY &= 0xf;
            }
         }
         // The hit box spans a quarter of the target's width on each side of the aim point, and a
         // quarter of its height above and below it.
         int minX;
         int maxX;
         int minY;
         int maxY;
         if (owner.target != null) {
            minX = targetX - owner.target.width / 4;
            int centerX = targetX;
            maxX = owner.target.width / 4 + centerX;
            minY = targetY - owner.target.height / 4;
            maxY = targetY + owner.target.height / 4;
         } else if (owner.altTarget != null) {
            minX = targetX - owner.altTarget.width / 4;
            int centerX = targetX;
            maxX = owner.altTarget.width / 4 + centerX;
            minY = targetY - owner.altTarget.height / 4;
            maxY = targetY + owner.altTarget.height / 4;
         } else {
            maxY = 0;
            maxX = 0;
            minY = 0;
            minX = 0;
         }
         if (counter > 0) {
            counter--;
         }
         // keep flying while time remains and the target box is not reached
         if (counter != 0
               && (x < minX
               || x > maxX
               || y < minY
               || y > maxY)) {
            return;
         }
      }
      // Reached on a hit, on timeout, or when neither target exists. Resetting happens before
      // onShotEnd, so repeatShot starts from zeroed state.
      owner.shot = null;
      accumY = 0;
      accumX = 0;
      stepY = 0;
      stepX = 0;
      targetY = 0;
      targetX = 0;
      y = 0;
      x = 0;
      owner.onShotEnd();
      if (owner.autoRepeat) {
         owner.repeatShot();
      }
   }

   public final void draw(GameGraphics g) {
      int defaultSector = 0;
      // The angle is in degrees, matched against BOUNDS.
      int angle = MathUtil.angle(targetX - x, -(targetY - y));
      int sector = 0;
      // Finds the first sector whose bounds enclose the angle, or falls back to sector 0. Example:
      // an angle of 40 lies between 37 and 52, so the sector is 2, which uses frame 2 and
      // transform 0.
      while (true) {
         if (sector >= BOUNDS.length - 1) {
            sector = 0;
            break;
         }
         if (angle < BOUNDS[sector] || angle > BOUNDS[sector + 1]) {
            sector++;
            continue;
         }
         // Sector 16 covers the range from 345 to 370 and wraps to sector 0, which keeps the STEPS
         // index within 0 to 15.
         if (sector >= 16) {
            sector = defaultSector;
         }
         break;
      }
      try {
         DrawUtil.drawImage(g, sprites.frames[PATTERN[sector]], x, y, STEPS[sector], 3);
      } catch (Exception e) {}
   }

   /**
    * draw reads BOUNDS outside its try block, so cinitclone must run again before the next draw.
    */
   public static void clears() {
      BOUNDS = null;
      STEPS = null;
      PATTERN = null;
   }
}
