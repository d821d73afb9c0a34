package ui;

/**
 * Turns pointer input into scroll offsets and a selected item index for a list laid out either
 * vertically or horizontally. The horizontal branch mirrors the vertical one and ignores columns.
 */
public final class ItemFitter {

    /**
     * Expects one call per frame, because holdTicks counts calls while dragging. It returns a new
     * Bounds on every call, with index -1 when nothing is selected.
     */
    public final Bounds createBounds() {
        boolean activated;
        Bounds bounds;
        if (vertical) {
            int areaX = x;
            int areaY = y;
            int areaWidth = width;
            int areaHeight = height;
            if (Pointer.down) {
                if (!dragging && Pointer.isInside(areaX, areaY, areaWidth, areaHeight)) {
                    // a new drag starts: seed the history with the current position
                    for (int i = 0; i < history.length; i++) {
                        history[i] = Pointer.y;
                    }
                    pressPosition = Pointer.y;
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
                    if (holdTicks > 5 && pressPosition == Pointer.y && !wasMoving) {
                        // held still long enough: select the item under the pointer
                        pressPosition = -1000;
                        if (columns > 1) {
                            int row = (scrollY + Pointer.y - areaY) / itemSize;
                            int column = (scrollX + Pointer.x - areaX) / itemSize;
                            // For example, with itemSize 50, 3 columns, scrollY 120 and the
                            // pointer 40 below the top, row is 160 / 50 = 3. At 70 from the left
                            // with scrollX 0, column is 1, giving index 10.
                            selectedIndex = row * columns + column;
                        } else {
                            selectedIndex = (scrollY + Pointer.y - areaY) / itemSize;
                        }
                    }
                    // This is taken against the previous position before the history shifts; any
                    // movement cancels a hold selection.
                    int delta = Pointer.y - history[0];
                    if (delta != 0 && selectedIndex != -1) {
                        selectedIndex = -1;
                    }
                    // The history holds the most recent positions, newest first; the fling on
                    // release reads history[0..2].
                    for (int i = history.length - 1; i > 0; i--) {
                        history[i] = history[i - 1];
                    }
                    history[0] = Pointer.y;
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
            if (Pointer.released) {
                if (dragging) {
                    int releaseY = Pointer.y;
                    int lastY = history[0];
                    // The release is consumed here, so later readers in the same frame see no
                    // release.
                    Pointer.released = false;
                    // A tap must stay within 20 of both the last position and the press position.
                    // A hold select has already set pressPosition to -1000, so it fails this test.
                    if (MathUtil.abs(releaseY - lastY) < 20
                            && MathUtil.abs(Pointer.y - pressPosition) < 20
                            && !wasMoving) {
                        // a tap: select the item under the pointer
                        velocity = 0;
                        // The visible position is adopted before the hit test, so the index
                        // matches what is drawn.
                        scrollY = visualScrollY;
                        pressPosition = -1000;
                        if (columns > 1) {
                            int row = (scrollY + Pointer.y - areaY) / itemSize;
                            int column = (scrollX + Pointer.x - areaX) / itemSize;
                            selectedIndex = row * columns + column;
                        } else {
                            selectedIndex = (scrollY + Pointer.y - areaY) / itemSize;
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
                            int travel = Pointer.y - history[0]
                                    + (history[0] - history[1])
                                    + (history[1] - history[2]);
                            // The sum telescopes to Pointer.y - history[2]; for example, pointer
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
                    Pointer.released = false;
                }
            }
            bounds = new Bounds();
            bounds.index = selectedIndex;
            bounds.activated = activated;
            bounds.dragging = dragging;
        } else {
            int areaX = x;
            int areaY = y;
            int areaWidth = width;
            int areaHeight = height;
            if (Pointer.down) {
                if (!dragging && Pointer.isInside(areaX, areaY, areaWidth, areaHeight)) {
                    // a new drag starts: seed the history with the current position
                    for (int i = 0; i < history.length; i++) {
                        history[i] = Pointer.x;
                    }
                    pressPosition = Pointer.x;
                    dragging = true;
                    selectedIndex = -1;
                    wasMoving = velocity != 0;
                    velocity = 0;
                } else if (dragging) {
                    holdTicks++;
                    if (holdTicks > 5 && pressPosition == Pointer.x && !wasMoving) {
                        // held still long enough: select the item under the pointer
                        pressPosition = -1000;
                        // The horizontal layout is a single row, so only the x offset picks the
                        // item.
                        selectedIndex = (scrollX + Pointer.x - areaX) / itemSize;
                    }
                    int delta = Pointer.x - history[0];
                    if (delta != 0 && selectedIndex != -1) {
                        selectedIndex = -1;
                    }
                    for (int i = history.length - 1; i > 0; i--) {
                        history[i] = history[i - 1];
                    }
                    history[0] = Pointer.x;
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
            if (Pointer.released) {
                if (dragging) {
                    int releaseX = Pointer.x;
                    int lastX = history[0];
                    Pointer.released = false;
                    if (MathUtil.abs(releaseX - lastX) < 20
                            && MathUtil.abs(Pointer.x - pressPosition) < 20
                            && !wasMoving) {
                        // a tap: select the item under the pointer
                        velocity = 0;
                        scrollX = visualScrollX;
                        pressPosition = -1000;
                        selectedIndex = (scrollX + Pointer.x - areaX) / itemSize;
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
                            int travel = Pointer.x - history[0]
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
                    Pointer.released = false;
                }
            }
            bounds = new Bounds();
            bounds.index = selectedIndex;
            bounds.activated = activated;
            bounds.dragging = dragging;
        }
        return bounds;
    }
}
