/*
 * Builds and draws jagged, branching line paths from a start point to a list of target points, and
 * rebuilds them on odd frames until it removes itself from Tasks.pool. place filters out targets
 * far from the start, calls build in chain mode and registers the effect. build stores one path
 * per target in buckets, where each node's z is the index of the node it links back to in the same
 * bucket. step rebuilds the paths and, in chain mode, moves the start along the targets;
 * step(Painter) draws each node-to-parent line.
 */
package app;

import java.util.Vector;

import app.io.Tasks;
import app.io.Vector3;
import app.io3.Painter;
import game.Game;
import game.MapScreen;
import i.MathUtil;

public final class ChainEffect extends Tasks {
    private int counter;
    /**
     * Index 0 is the colour for every segment and index 1 the colour for accent lines on flag -1
     * nodes; place overwrites index 1 with its level argument.
     */
    private int[] palette = { 16579837, 11188220 };
    /**
     * Holds the Vector passed to build, not a copy, so removals here and in place change the
     * caller's Vector.
     */
    private Vector grid = new Vector();
    private Vector3 lead;
    /**
     * Kept in units of 10 ms (currentTimeMillis / 10).
     */
    private long lastTick;
    private boolean sorted = true;
    /**
     * Counts segments drawn in the current frame in chain mode; reset at the start of each draw.
     */
    private int sortMode;
    /**
     * Counts rebuilds; the effect leaves Tasks.pool once this passes 3, during the fifth rebuild.
     */
    private int limit;
    /**
     * One node list per target, sized from the target count in build.
     */
    private Vector[] buckets;
    private int maxLevel = 7;
    /**
     * True in chain mode: targets are visited in list order and each path starts at the previous
     * target. False picks targets at random from the lead after sorting them by x.
     */
    private boolean busy;

    /**
     * Removing at i and then decrementing i makes the loop check the element that shifted into
     * slot i. For example, a target 120 away in x is dropped even if its y matches.
     */
    public static void place(final Vector items, final Vector3 item, final int level) {
        final ChainEffect fitter = new ChainEffect();
        fitter.palette[1] = level;
        for (int i = 0; i < items.size(); i++) {
            final Vector3 other = (Vector3) items.elementAt(i);
            if ((other != null) && ((MathUtil.absValue(other.x - item.x) >= 100) || (MathUtil.absValue(other.y - item.y) >= 50))) {
                items.removeElementAt(i);
                i--;
            }
        }
        fitter.build(items, item, true);
        Tasks.pool.addElement(fitter);
    }

    private void build(final Vector items, final Vector3 item, final boolean z) {
        if (items.size() == 0) {
            return;
        }
        busy = z;
        if (!z) {
            // Order the targets from left to right
            final int size = items.size();
            for (int i = 0; i < size - 1; i++) {
                Vector3 current = (Vector3) items.elementAt(i);
                for (int j = i + 1; j < size; j++) {
                    final Vector3 displacement = (Vector3) items.elementAt(j);
                    if (current.x > displacement.x) {
                        items.setElementAt(current, j);
                        items.setElementAt(displacement, i);
                        current = displacement;
                    }
                }
            }
        }
        grid = items;
        lead = item;
        buckets = new Vector[items.size()];
        for (int i = 0; i < buckets.length; i++) {
            buckets[i] = new Vector();
        }
        // A z of -1 gives the lead no line of its own; it is bucket 0's root, so bucket 0's first
        // walk node links to it.
        item.z = -1;
        buckets[0].addElement(item);
        int target = -1;
        int reached = 0;
        while (reached < items.size()) {
            int subTotal = item.x;
            int startY = item.y;
            // In chain mode each path after the first starts from the previous target instead of
            // the lead.
            if (z && target != -1) {
                final Vector3 previous = (Vector3) items.elementAt(target);
                subTotal = previous.x;
                startY = previous.y;
            }
            pick: {
                if (z) {
                    target++;
                } else {
                    // Pick a random target that has not been reached yet
                    int free = 0;
                    for (int i = 0; i < items.size(); i++) {
                        if (((Vector3) items.elementAt(i)).flag == -1) {
                            free++;
                        }
                    }
                    if (free != 0) {
                        final int chosen = MathUtil.nextRandom(free);
                        int seen = 0;
                        for (target = 0; target < items.size(); target++) {
                            final Vector3 candidate = (Vector3) items.elementAt(target);
                            if (candidate.flag == -1) {
                                if (chosen == seen) {
                                    candidate.flag = 0;
                                    break pick;
                                }
                                seen++;
                            }
                        }
                    }
                    target = -1;
                }
            }
            // For an empty bucket this is -1, so the first walk node draws nothing. In bucket 0 it
            // is 0, which links that node to the lead.
            int parentIndex = buckets[target].size() - 1;
            final Vector3 child = (Vector3) items.elementAt(target);
            // The y difference is negated before atan2Deg, the same sign flip used for dy below.
            final int heading = MathUtil.atan2Deg(child.x - subTotal, -(child.y - startY));
            final int step = MathUtil.nextRandom(15) + 10;
            int n = 0;
            // Walk toward the target in jittered steps until it is nearly reached
            while (true) {
                int childX = 0;
                // With n = 0 both offsets are zero, so the first node sits on the start point.
                // Later nodes use the heading moved by heading - 5 + nextRandom(10).
                if (n != 0) {
                    childX = heading - 5 + MathUtil.nextRandom(10);
                }
                final int direction = MathUtil.normalizeDegrees(childX);
                // Node n lies step * n along the direction, and the shift right by 10 divides the
                // product by 1024. With step 12, node 3 lies 36 from the start.
                final int dx = step * n * MathUtil.cos(direction) >> 10;
                final int dy = -(MathUtil.sin(direction) * (step * n)) >> 10;
                final Vector3 node = new Vector3(subTotal + dx, startY + dy, parentIndex);
                buckets[target].addElement(node);
                // The walk stops once a node is within 20 of the target's distance from the start.
                // reached then counts one more finished path, and the outer loop ends when every
                // target has one.
                if (MathUtil.distance(subTotal, startY, subTotal + dx, dy + startY)
                        >= MathUtil.distance(subTotal, startY, child.x, child.y) - 20) {
                    reached++;
                    break;
                }
                n++;
                parentIndex++;
            }
        }
        // Close each path at its target and add short side sparks
        for (int b = 0; b < buckets.length; b++) {
            final int size = buckets[b].size();
            final Vector3 cell = (Vector3) items.elementAt(b);
            // The target links to the last walk node of its path. The byte cast keeps only the low
            // 8 bits of the index.
            cell.z = (byte) (buckets[b].size() - 1);
            // Setting flag to -1 makes the target pickable again in the next random rebuild, and
            // the appended copy draws with the accent colour.
            cell.flag = -1;
            final Vector3 element = new Vector3(cell.x, cell.y, cell.z);
            element.flag = -1;
            buckets[b].addElement(element);
            // size was read before the target copy was appended, so sparks hang only off walk
            // nodes from index 1 on, never off the copy or other sparks.
            for (int k = 1; k < size; k++) {
                final Vector3 segment = (Vector3) buckets[b].elementAt(k);
                final int forks = MathUtil.nextRandom(2);
                for (int f = 0; f < forks; f++) {
                    final int angle = MathUtil.nextRandom(180) + 180;
                    final int length = MathUtil.nextRandom(10) + 5;
                    final int fx = MathUtil.cos(MathUtil.normalizeDegrees(angle));
                    final int fy = -(MathUtil.sin(MathUtil.normalizeDegrees(angle)) * length);
                    // z = k links the spark back to its segment; flag 0 keeps the accent line off.
                    final Vector3 spark = new Vector3((fx * length >> 10) + segment.x, (fy >> 10) + segment.y, k);
                    spark.flag = 0;
                    buckets[b].addElement(spark);
                }
            }
        }
    }

    @Override
    public final void step() {
        // lead stays null until build has run with a non-empty target list.
        if (lead == null) {
            Tasks.index.addElement(this);
        } else {
            try {
                // Rebuilding only on odd frames renews the paths every other frame.
                if ((Game.frames % 2) == 1) {
                    // Resetting every target's flag to -1 lets the random picker in build count
                    // all targets as unreached again.
                    lead.z = -1;
                    lead.flag = -1;
                    for (int i = 0; i < grid.size(); i++) {
                        final Vector3 cell = (Vector3) grid.elementAt(i);
                        cell.flag = -1;
                        cell.z = -1;
                    }
                    // Move the start point on to the next target
                    if (busy && sorted && (grid.size() > 1)
                            && (((System.currentTimeMillis() / 10L) - lastTick) > 30L)) {
                        lastTick = System.currentTimeMillis() / 10L;
                        lead = (Vector3) grid.elementAt(0);
                        grid.removeElementAt(0);
                    }
                    build(grid, lead, busy);
                    if (limit > 3) {
                        maxLevel = 7;
                        Tasks.pool.removeElement(this);
                    }
                    limit++;
                }
            } catch (final Exception _ex) {
            }
        }
    }

    @Override
    public final void step(final Painter painter) {
        sortMode = 0;
        counter++;
        if (counter >= 12) {
            counter = 0;
        }
        if (buckets != null) {
            for (int i = 0; i < buckets.length; i++) {
                for (int j = 0; j < buckets[i].size(); j++) {
                    final Vector3 cell = (Vector3) buckets[i].elementAt(j);
                    // The range check skips roots whose z is -1.
                    if ((cell.z >= 0) && (cell.z < buckets[i].size())) {
                        final Vector3 cell1 = (Vector3) buckets[i].elementAt(cell.z);
                        if (MapScreen.isOnScreen(cell.x, cell.y) && MapScreen.isOnScreen(cell1.x, cell1.y)) {
                            painter.setColor(palette[0]);
                            painter.drawLine(cell.x, cell.y, cell1.x, cell1.y);
                            if (cell.flag == -1) {
                                painter.setColor(palette[1]);
                                painter.drawLine(cell.x - 1, cell.y, cell1.x - 1, cell1.y);
                                if (busy && sorted) {
                                    painter.drawLine(cell.x + 1, cell.y, cell1.x + 1, cell1.y);
                                }
                            }
                        }
                        // Draw only up to maxLevel segments, revealing more each frame
                        if (busy && sorted) {
                            sortMode++;
                            if (sortMode >= maxLevel) {
                                maxLevel += 7;
                                return;
                            }
                        }
                    }
                }
                // Index i matches bucket i because build sized buckets from grid; each target's
                // kind cycles through 0 to 11.
                final Vector3 cell = (Vector3) grid.elementAt(i);
                cell.kind++;
                if (cell.kind >= 12) {
                    cell.kind = 0;
                }
            }
        }
    }
}
