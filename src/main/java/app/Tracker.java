package app;

import app.io3.Painter;
import game.Game;
import i.MathUtil;

public final class Tracker {

	static Tracker  instance;

	private int     holdTicks;
	/**
	 * Each instance gets its own three-slot array: the last pointer positions, newest first.
	 */
	private int[]   history    = new int[3];
	public int      scrollX;
	public int      maxScrollX;
	private int     selectedIndex;
	public int      itemSize;
	public int      scrollY;
	public int      visualScrollY;
	private boolean dragging;
	public int      maxScrollY;
	private int     x;
	public int      visualScrollX;

	private int     y;
	public int      velocity;
	private int     pressPosition;

	private int     width;
	private int     height;
	private int     mode;
	private int     columns;
	private int     stepX;
	private int     fracX;
	private boolean vertical;
	private boolean wasMoving;
	private int     stepY;
	private int     fracY;


	static {
		Static.regClass(42);
		cinitclone();
	}	
	
	
	public Tracker() {
		// Only vertical starts true here; dragging and wasMoving stay false, and every int field
		// starts at zero.
		vertical = true;
	}

	public static void cinitclone() {
	}

    public final void reset() {

        scrollX = 0;
        scrollY = 0;

        visualScrollX = 0;
        visualScrollY = 0;
        fracX = 0;
        fracY = 0;
        stepX = 0;
        stepY = 0;
        maxScrollX = 0;
        maxScrollY = 0;

        width = 0;
        height = 0;
    }

    public final void updateOffset(int toScroll) {

        // Center the target within the available space, then clamp the offset to [0, max].
        if (vertical) {
            // Example: height 100, itemSize 20, toScroll 50 gives 50 - 40 = 10.
            scrollY = toScroll - ((height - itemSize) / 2);
            if (scrollY < 0) scrollY = 0;

            // The upper clamp runs last, so a negative maxScrollY leaves scrollY below zero.
            if (scrollY > maxScrollY) scrollY = maxScrollY;
        } else {
            scrollX = toScroll - ((width - itemSize) / 2);
            if (scrollX < 0) scrollX = 0;

            if (scrollX > maxScrollX) scrollX = maxScrollX;
        }
    }

	/**
	 * Moves scrollY (or scrollX) by velocity / 100 within its bounds and lets velocity decay,
	 * then eases visualScrollY toward scrollY and visualScrollX toward scrollX by a quarter of the gap
	 * per call, keeping the fractional remainder in 1/16 steps.
	 */
	public final void update() {
		if (this.velocity != 0 && !this.dragging) {
			if (this.vertical) {
				this.scrollY += this.velocity / 100;
				if (this.scrollY < 0) {
					this.scrollY = 0;
				} else if (this.scrollY > this.maxScrollY) {
					this.scrollY = this.maxScrollY;
				} else {
					// A clamped scrollY leaves visualScrollY to ease toward it instead.
					this.visualScrollY = this.scrollY;
				}
			} else {
				this.scrollX += this.velocity / 100;
				if (this.scrollX < 0) {
					this.scrollX = 0;
				} else if (this.scrollX > this.maxScrollX) {
					this.scrollX = this.maxScrollX;
				} else {
					this.visualScrollX = this.scrollX;
				}
			}
			this.velocity = this.velocity * 9 / 10;
			// Below 100 in size, velocity / 100 adds nothing, so velocity is zeroed.
			if (this.velocity < 100 && this.velocity > -100) {
				this.velocity = 0;
			}
		}
		if (this.visualScrollX != this.scrollX && !this.dragging) {
			// Shift binds looser than minus, so a gap of 10 gives 40; from fracX 0, visualScrollX gains 2
			// and fracX keeps 8.
			this.stepX = this.scrollX - this.visualScrollX << 2;
			this.fracX += this.stepX;
			this.visualScrollX += this.fracX >> 4;
			this.fracX &= 15;
		}
		if (this.visualScrollY != this.scrollY && !this.dragging) {
			this.stepY = this.scrollY - this.visualScrollY << 2;
			this.fracY += this.stepY;
			this.visualScrollY += this.fracY >> 4;
			this.fracY &= 15;
		}
	}

    // Stores the viewport and item layout, then works out how far the content can scroll
    // along the chosen axis, never less than zero.
    public final void init(int itemCount,
            int itemSize, int x, int y, int width, int height, boolean vertical, int mode) {
        this.x = x;
        this.y = y;
        this.itemSize = itemSize;
        this.width = width;
        this.height = height;
        this.vertical = vertical;
        this.mode = mode;
        // Only the scrolling axis is recomputed, and the other axis keeps its previous maximum.
        // Example: 10 items of 20 in a height of 150 gives 200 - 150 = 50.
        if (vertical) {
            maxScrollY = itemCount
                    * itemSize - height;
        } else {
            maxScrollX = itemCount
                    * itemSize - width;
        }
        // Content shorter than the viewport gives a negative value, which is clamped to 0 so it
        // cannot scroll.
        if (maxScrollY
                < 0) {
            maxScrollY = 0;
        }
        if (maxScrollX
                < 0) {
            maxScrollX = 0;
        }
    }

    // Clips the surface to this viewport, resets its translation and offsets it by the scroll position.
    public final void applyClip(Painter surface) {
        surface.setClip(x,
                y,
                width,
                height
                - 1);
        // Undoing the existing translation first makes the scroll offset absolute, so repeated
        // calls do not accumulate.
        surface.translate(-surface.getTranslateX(),
                -surface.getTranslateY());
        surface.translate(-scrollX,
                -scrollY);
    }

    /**
     * Same as above, but clips to the caller's rectangle instead of this viewport.
     */
    public final void applyClip(Painter surface,
            int clipX, int clipY, int clipWidth, int clipHeight) {
        surface.setClip(clipX,
                clipY, clipWidth, clipHeight - 1);
        surface.translate(-surface.getTranslateX(),
                -surface.getTranslateY());
        surface.translate(-scrollX,
                -scrollY);
    }

    /**
     * Expects one call per frame, because holdTicks counts calls while dragging. It returns a new
     * ScrollHit on every call, with index -1 when nothing is selected.
     */
    public final ScrollHit createBounds() {
        boolean activated;
        ScrollHit bounds;
        if (vertical) {
            int areaX = x;
            int areaY = y;
            int areaWidth = width;
            int areaHeight = height;
            if (Game.pointerDown) {
                if (!dragging && Game.isPointerInRect(areaX, areaY, areaWidth, areaHeight)) {
                    // a new drag starts: seed the history with the current position
                    for (int i = 0; i < history.length; i++) {
                        history[i] = Game.pointerY;
                    }
                    pressPosition = Game.pointerY;
                    dragging = true;
                    selectedIndex = -1;
                    // A press that stops a fling is marked here, so neither its hold nor its
                    // release can select an item or start a new fling.
                    wasMoving = velocity != 0;
                    velocity = 0;
                } else if (dragging) {
                    holdTicks++;
                    // The hold select fires only after more than 5 calls with the pointer exactly
                    // on the press position. Setting pressPosition to -1000 makes it fire once per
                    // drag.
                    if (holdTicks > 5 && pressPosition == Game.pointerY && !wasMoving) {
                        // held still long enough: select the item under the pointer
                        pressPosition = -1000;
                        if (columns > 1) {
                            int row = (scrollY + Game.pointerY - areaY) / itemSize;
                            int column = (scrollX + Game.pointerX - areaX) / itemSize;
                            // For example, with itemSize 50, 3 columns, scrollY 120 and the
                            // pointer 40 below the top, row is 160 / 50 = 3. At 70 from the left
                            // with scrollX 0, column is 1, giving index 10.
                            selectedIndex = row * columns + column;
                        } else {
                            selectedIndex = (scrollY + Game.pointerY - areaY) / itemSize;
                        }
                    }
                    // This is taken against the previous position before the history shifts; any
                    // movement cancels a hold selection.
                    int delta = Game.pointerY - history[0];
                    if (delta != 0 && selectedIndex != -1) {
                        selectedIndex = -1;
                    }
                    // The history holds the most recent positions, newest first; the fling on
                    // release reads history[0..2].
                    for (int i = history.length - 1; i > 0; i--) {
                        history[i] = history[i - 1];
                    }
                    history[0] = Game.pointerY;
                    // scrollY stays clamped to 0..maxScrollY, while visualScrollY may overshoot
                    // either end.
                    scrollY -= delta;
                    if (scrollY < 0) {
                        scrollY = 0;
                    }
                    if (scrollY > maxScrollY) {
                        scrollY = maxScrollY;
                    }
                    // past either end the visible position follows the pointer at half speed
                    int step;
                    if (visualScrollY >= 0) {
                        step = delta;
                        if (visualScrollY > maxScrollY) {
                            step = delta / 2;
                        }
                    } else {
                        // Integer halving truncates toward zero, so a 1-pixel move past the edge
                        // leaves the visible position unchanged.
                        step = delta / 2;
                    }
                    visualScrollY -= step;
                }
            }
            activated = false;
            if (Game.pointerReleased) {
                if (dragging) {
                    int releaseY = Game.pointerY;
                    int lastY = history[0];
                    // The release is consumed here, so later readers in the same frame see no
                    // release.
                    Game.pointerReleased = false;
                    // A tap must stay within 20 of both the last position and the press position.
                    // A hold select has already set pressPosition to -1000, so it fails this test.
                    if (MathUtil.absValue(releaseY - lastY) < 20
                            && MathUtil.absValue(Game.pointerY - pressPosition) < 20
                            && !wasMoving) {
                        // a tap: select the item under the pointer
                        velocity = 0;
                        // The visible position is adopted before the hit test, so the index
                        // matches what is drawn.
                        scrollY = visualScrollY;
                        pressPosition = -1000;
                        if (columns > 1) {
                            int row = (scrollY + Game.pointerY - areaY) / itemSize;
                            int column = (scrollX + Game.pointerX - areaX) / itemSize;
                            selectedIndex = row * columns + column;
                        } else {
                            selectedIndex = (scrollY + Game.pointerY - areaY) / itemSize;
                        }
                        holdTicks = 0;
                        activated = true;
                    } else if (selectedIndex != -1 && holdTicks > 5) {
                        // This releases an item already selected by holding still.
                        holdTicks = 0;
                        activated = true;
                    } else if (selectedIndex == -1 && !wasMoving) {
                        // A release past either end snaps back to the nearest limit instead of
                        // flinging.
                        if (visualScrollY < 0) {
                            scrollY = 0;
                        } else if (visualScrollY > maxScrollY) {
                            scrollY = maxScrollY;
                        } else {
                            // fling in the direction of the last few moves
                            int travel = Game.pointerY - history[0]
                                    + (history[0] - history[1])
                                    + (history[1] - history[2]);
                            // The sum telescopes to Game.pointerY - history[2]; for example, pointer
                            // 112 with history[2] at 100 gives 12.
                            int direction;
                            if (travel > 10) {
                                direction = 10;
                            } else if (travel < -10) {
                                direction = -10;
                            } else {
                                direction = 0;
                            }
                            // The sign is negative because scrolling moves opposite to the
                            // pointer. Travel 12 gives velocity -1000, and anything within ±10
                            // gives 0.
                            velocity = -direction * 100;
                        }
                    }
                    dragging = false;
                    holdTicks = 0;
                    Game.pointerReleased = false;
                }
            }
            bounds = new ScrollHit();
            bounds.index = selectedIndex;
            bounds.activated = activated;
            bounds.dragging = dragging;
        } else {
            int areaX = x;
            int areaY = y;
            int areaWidth = width;
            int areaHeight = height;
            if (Game.pointerDown) {
                if (!dragging && Game.isPointerInRect(areaX, areaY, areaWidth, areaHeight)) {
                    // a new drag starts: seed the history with the current position
                    for (int i = 0; i < history.length; i++) {
                        history[i] = Game.pointerX;
                    }
                    pressPosition = Game.pointerX;
                    dragging = true;
                    selectedIndex = -1;
                    wasMoving = velocity != 0;
                    velocity = 0;
                } else if (dragging) {
                    holdTicks++;
                    if (holdTicks > 5 && pressPosition == Game.pointerX && !wasMoving) {
                        // held still long enough: select the item under the pointer
                        pressPosition = -1000;
                        // The horizontal layout is a single row, so only the x offset picks the
                        // item.
                        selectedIndex = (scrollX + Game.pointerX - areaX) / itemSize;
                    }
                    int delta = Game.pointerX - history[0];
                    if (delta != 0 && selectedIndex != -1) {
                        selectedIndex = -1;
                    }
                    for (int i = history.length - 1; i > 0; i--) {
                        history[i] = history[i - 1];
                    }
                    history[0] = Game.pointerX;
                    scrollX -= delta;
                    if (scrollX < 0) {
                        scrollX = 0;
                    }
                    if (scrollX > maxScrollX) {
                        scrollX = maxScrollX;
                    }
                    // past either end the visible position follows the pointer at half speed
                    int step;
                    if (visualScrollX >= 0) {
                        step = delta;
                        if (visualScrollX > maxScrollX) {
                            step = delta / 2;
                        }
                    } else {
                        step = delta / 2;
                    }
                    visualScrollX -= step;
                }
            }
            activated = false;
            if (Game.pointerReleased) {
                if (dragging) {
                    int releaseX = Game.pointerX;
                    int lastX = history[0];
                    Game.pointerReleased = false;
                    if (MathUtil.absValue(releaseX - lastX) < 20
                            && MathUtil.absValue(Game.pointerX - pressPosition) < 20
                            && !wasMoving) {
                        // a tap: select the item under the pointer
                        velocity = 0;
                        scrollX = visualScrollX;
                        pressPosition = -1000;
                        selectedIndex = (scrollX + Game.pointerX - areaX) / itemSize;
                        holdTicks = 0;
                        activated = true;
                    } else if (selectedIndex != -1 && holdTicks > 5) {
                        holdTicks = 0;
                        activated = true;
                    } else if (selectedIndex == -1 && !wasMoving) {
                        if (visualScrollX < 0) {
                            scrollX = 0;
                        } else if (visualScrollX > maxScrollX) {
                            scrollX = maxScrollX;
                        } else {
                            // fling in the direction of the last few moves
                            int travel = Game.pointerX - history[0]
                                    + (history[0] - history[1])
                                    + (history[1] - history[2]);
                            int direction;
                            if (travel > 10) {
                                direction = 10;
                            } else if (travel < -10) {
                                direction = -10;
                            } else {
                                direction = 0;
                            }
                            velocity = -direction * 100;
                        }
                    }
                    dragging = false;
                    holdTicks = 0;
                    Game.pointerReleased = false;
                }
            }
            bounds = new ScrollHit();
            bounds.index = selectedIndex;
            bounds.activated = activated;
            bounds.dragging = dragging;
        }
        return bounds;
    }
}
