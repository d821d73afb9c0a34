/*
 * Moves a point toward the view's primary target, or the secondary one when there is no primary,
 * easing it in fixed-point steps, and draws a facing sprite there. Each update moves x and y part
 * of the remaining gap, then ends the move once the point is inside a box around the target or
 * ticksLeft reaches zero: motion state is zeroed, the view's selection cleared and the view
 * notified. draw needs the tables filled by cinitclone; clears drops them.
 */
package game;

public final class LayoutCodec {
	// Upper and lower angle bounds (degrees) of the direction sectors
	private static int[] sectorAngles;
	// Sprite row drawn for each direction sector
	private static int[] sectorRows;
	// Index into the sheet's frames for each direction sector
	private static byte[] sectorFrames;
	private int stepX;
	private int targetX;
	/**
	 * Counts down once per update while a target exists; at zero the move ends on that update even
	 * outside the target box.
	 */
	public int ticksLeft = 0;
	public int x;
	private int accumX;
	private int accumY;
	private int targetY;
	private SpriteSheet sheet = null;
	private int stepY;
	private GameView view;
	public int y;

	static {
		Static.regClass(77);
		cinitclone();
	}

	public static void cinitclone() {
		sectorFrames = new byte[]{0,
				1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
		sectorAngles = new int[]{0,
				15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
		sectorRows = new int[]{0,
				0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
	}

	public LayoutCodec(GameView view, SpriteSheet sheet) {
		this.view = view;
		this.sheet = sheet;
	}

	// Eases the position toward the current target and resets once it is reached or the time runs out
	public final void update() {
		if (view.primaryTarget != null || view.secondaryTarget != null) {
			if (view.primaryTarget != null) {
				targetX = view.primaryTarget.x;
				targetY = view.primaryTarget.y - view.primaryTarget.height / 4;
			} else if (view.secondaryTarget != null) {
				targetX = view.secondaryTarget.x;
				targetY = view.secondaryTarget.y - view.secondaryTarget.height / 4;
			}
			int dx = targetX - x;
			int dy = targetY - y;
			int shift = 4;
			// A smaller shift takes more of the gap per step: shift 4 moves a quarter of it, shift
			// 3 half.
			if (dx + dy < 60) {
				shift = 3;
			} else if (dx + dy < 30) {
				shift = 2;
			}
			if (x != targetX) {
				// Gaps of 1 to 4 pixels snap straight to the target instead of easing.
				if (dx > 0 && dx < 5) {
					x = targetX;
				} else if (dx < 0 && dx > -5) {
					x = targetX;
				} else {
					// Fixed-point step with a 4-bit fractional remainder
					stepX = targetX - x << 2;
					accumX += stepX;
					// For dx 100 and shift 4 from an empty accumulator, accumX becomes 400, x
					// advances 25 and the kept remainder is 0.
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
					int previousY = y;
					y = (accumY >> shift) + previousY;
					accumY &= 0xf;
				}
			}
			int minX;
			int maxX;
			int minY;
			int maxY;
			// The arrival box reaches a quarter of the target's width and height to each side of
			// the target point.
			if (view.primaryTarget != null) {
				minX = targetX - view.primaryTarget.width / 4;
				int centerX = targetX;
				maxX = view.primaryTarget.width / 4 + centerX;
				minY = targetY - view.primaryTarget.height / 4;
				maxY = targetY + view.primaryTarget.height / 4;
			} else if (view.secondaryTarget != null) {
				minX = targetX - view.secondaryTarget.width / 4;
				int centerX = targetX;
				maxX = view.secondaryTarget.width / 4 + centerX;
				minY = targetY - view.secondaryTarget.height / 4;
				maxY = targetY + view.secondaryTarget.height / 4;
			} else {
				maxY = 0;
				maxX = 0;
				minY = 0;
				minX = 0;
			}
			if (ticksLeft > 0) {
				ticksLeft--;
			}
			if (ticksLeft != 0 && (x < minX || x > maxX || y < minY || y > maxY)) {
				return;
			}
		}
		// Also reached at once when neither target is set.
		view.activeSelection = null;
		accumY = 0;
		accumX = 0;
		stepY = 0;
		stepX = 0;
		targetY = 0;
		targetX = 0;
		y = 0;
		x = 0;
		view.onMoveFinished();
		if (view.pendingAction) {
			view.runPendingAction();
		}
	}

	// Draws the sprite facing the direction sector that points toward the target
	public final void draw(DrawSurface surface) {
		int fallbackSector = 0;
		// The y difference is negated, so a target above the point gives a positive vertical
		// component.
		int angle = Geometry.angleDegrees(targetX - x, -(targetY - y));
		int sector = 0;
		while (true) {
			if (sector >= sectorAngles.length - 1) {
				sector = 0;
				break;
			}
			// Bounds are inclusive, so a boundary angle matches the lower sector; 90 degrees stops
			// at sector 4 (75 to 105), giving row 6 and frame 0.
			if (angle < sectorAngles[sector] || angle > sectorAngles[sector + 1]) {
				sector++;
				continue;
			}
			// Sector 16 spans 345 to 370 degrees and wraps to sector 0; an angle in no sector also
			// ends at 0.
			if (sector >= 16) {
				sector = fallbackSector;
			}
			break;
		}
		// Any exception while drawing is swallowed, so nothing is drawn this call.
		try {
			SpriteRenderer.drawFrame(surface, sheet.frames[sectorFrames[sector]], x, y, sectorRows[sector], 3);
		} catch (Exception e) {}
	}

	public static void clears() {
		sectorAngles = null;
		sectorRows = null;
		sectorFrames = null;
	}
}
