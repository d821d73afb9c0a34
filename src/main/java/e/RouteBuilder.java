package e;

public final class RouteBuilder extends Route {

	/**
	 * Keeps only points that lie within 100 horizontally and 50 vertically of the target, then
	 * builds a chained route through them, starting from the target, and registers it in routes.
	 * Null entries are skipped but left in the segment.
	 */
	public static void build(Segment buckets, Node target, int flag) {
		RouteBuilder route = new RouteBuilder();
		// The flag replaces the second colour, which draw uses for the highlight strokes on nodes
		// whose state is -1.
		route.keys[1] = flag;

		// drop points that lie too far from the target
		for (int i = 0; i < buckets.size(); i++) {
			Node b = (Node) buckets.elementAt(i);
			if (b == null) {
				continue;
			}
			
			if (trig.abs(b.x - target.x) >= 100 || trig.abs(b.y - target.y) >= 50) {
				buckets.removeElementAt(i);
				// The index steps back so that the element shifted into slot i after the removal
				// is still checked.
				i--;
			}
		}

		route.walk(buckets, target, true);
		route.routes.addElement(route);
	}

	private int[] keys = new int[]{16579837, 11188220};
	private Segment[] buckets;
	private Segment cursor = new Segment();
	private int drawn, flicker;
	private int counter;
	private long lastTick;
	/**
	 * The number of segments draw may emit before it stops for this frame. It grows by 7 each
	 * frame.
	 */
	private int branchLimit = 7;
	private boolean running = true, paused;
	private Node target;

	/**
	 * Rebuilds one node list per point, rooted at the target in bucket 0. Flat mode chains each
	 * point from the previous one in order. Otherwise the points are sorted by x and each is
	 * reached from the target in random order.
	 */
	private void walk(Segment buckets_owner, Node last_target, boolean flat) {
		if (buckets_owner.size() == 0) {
			return;
		}
		paused = flat;
		if (!flat) {
			int i;
			int n = buckets_owner.size();
			// A swap-based sort into ascending x. Carrying bj into bi keeps the slot-i value
			// current for the later comparisons.
			for (i = 0; i < n - 1; i++) {
				Node bi = (Node) buckets_owner.elementAt(i);
				for (int ii = i + 1; ii < n; ii++) {
					Node bj = (Node) buckets_owner.elementAt(ii);
					if (bi.x > bj.x) {
						buckets_owner.setElementAt(bi, ii);
						buckets_owner.setElementAt(bj, i);
						bi = bj;
					}
				}
			}
		}

		cursor = buckets_owner;
		target = last_target;
		buckets = new Segment[buckets_owner.size()];
		for (int i = 0; i < buckets.length; i++) {
			buckets[i] = new Segment();
		}

		last_target.parent = -1;
		buckets[0].addElement(last_target);
		int bCursor = -1;
		for (int i = 0; i < buckets_owner.size();) {
			int x0 = last_target.x;
			int y0 = last_target.y;
			// In flat mode each leg starts at the previous point, so the route runs point to
			// point. The first leg starts at the target.
			if (flat && bCursor != -1) {
				Node p = (Node) buckets_owner.elementAt(bCursor);
				x0 = p.x;
				y0 = p.y;
			}

			if (flat) {
				bCursor++;
			} else {
				int totalEnemies = 0, enemyCursor = 0;

				for (int j = 0; j < buckets_owner.size(); j++) {
					if (((Node) buckets_owner.elementAt(j)).state == -1) {
						totalEnemies++;
					}
				}

				bCursor = -1;
				// pick one of the unclaimed points at random
				if (totalEnemies != 0) {
					int targetEnemy = trig.random(totalEnemies);
					enemyCursor = 0;
					for (int j = 0; j < buckets_owner.size(); j++) {
						Node enemy = (Node) buckets_owner.elementAt(j);
						if (enemy.state == -1) {
							if (targetEnemy == enemyCursor) {
								enemy.state = 0;
								bCursor = j;
								break;
							}
							enemyCursor++;
						}
					}
				}
			}

			int x1 = x0;
			int y1 = y0;
			// New nodes take the current last index as their parent, so each node links back to
			// the one added before it.
			int cursor = buckets[bCursor].size() - 1;
			Node cursorP = (Node) buckets_owner.elementAt(bCursor);
			int cursorA = trig.angle(cursorP.x - x0, -(cursorP.y - y0));
			// Step length is 10 to 24 per layer. Only the first node, at l = 0, sits exactly on
			// the leg's start.
			int layers = trig.random(15) + 10;

			// extend a jagged line until it reaches the chosen point
			for (int l = 0;; l++) {
				int a = 0;
				if (l != 0) {
					a = cursorA + trig.random(10) - 5;
				}
				int na = trig.normalizeAngle(a);
				int cosa = trig.cos(na);
				
				// Trig values are fixed-point with 10 fractional bits. With layers = 12, l = 3 and
				// cos = 1024, xi = 36.
				int xi = (layers * l * cosa) >> 10;
				int yi = - (layers * l * trig.sin(na)) >> 10;
				Node ibi = new Node(x1 + xi, y1 + yi, cursor);
				
				buckets[bCursor].addElement(ibi);
				int limit = trig.distance(x0, y0, x1 + xi, y1 + yi);
				// The leg stops once it is within 20 of the point's distance, and only then does
				// the outer loop advance.
				if(limit >= trig.distance(x0, y0, cursorP.x, cursorP.y) - 20) {
					i++;
					break;
				}
				
				cursor++;
			}
		}

		for (int i = 0; i < buckets.length; i++) {
			int max = buckets[i].size();
			Node current = (Node) buckets_owner.elementAt(i);
			// max is read before the copy and branches are appended, so side branches grow only
			// from jagged nodes from index 1 on.
			current.parent = (byte) (buckets[i].size() - 1);
			current.state = -1;
			Node bi = new Node(current.x, current.y, current.parent);
			bi.state = -1;
			buckets[i].addElement(bi);
			// add short random side branches
			for (int j = 1; j < max; j++) {
				Node p = (Node) buckets[i].elementAt(j);
				int quantity = trig.random(2);
				for (int k = 0; k < quantity; k++) {
					int a = trig.random(180) + 180;
					int len = trig.random(10) + 5;

					int xi = trig.cos(trig.normalizeAngle(a));
					int yi = trig.sin(trig.normalizeAngle(a));

					int x = (xi * len) >> 10;
					// Both offsets are scaled by len before the shift, so short branches keep
					// their sub-unit precision.
					int y = - (yi * len);

					Node r = new Node(p.x + x, p.y + (y >> 10), j);
					r.state = 0;
					buckets[i].addElement(r);
				}
			}
		}
	}

	@Override
	public final void update() {
		if (target == null) {
			pending.addElement(this);
			return;
		}

		try {
			// The route is rebuilt only on odd clock ticks. Resetting state to -1 first makes
			// every point selectable again in the random mode.
			if (GameScreen.clock % 2 == 1) {
				target.parent = -1;
				target.state = -1;
				for (int i = 0; i < cursor.size(); i++) {
					Node p = (Node) cursor.elementAt(i);
					p.state = -1;
					p.parent = -1;
				}

				// In flat mode the route advances by one point at most every 30 hundredths of a
				// second. It drops the first point and uses it as the new target.
				if (paused && running && cursor.size() > 1 && System.currentTimeMillis() / 10 - lastTick > 30) {
					lastTick = System.currentTimeMillis() / 10;

					target = (Node) cursor.elementAt(0);
					cursor.removeElementAt(0);
				}

				walk(cursor, target, paused);
				// counter is checked before it is incremented, so the fifth rebuild removes the
				// route.
				if (counter > 3) {
					branchLimit = 7;
					routes.removeElement(this);
				}
				counter++;
			}
		} catch (Exception err) {
			// a failed frame is skipped
		}
	}

	@Override
	public final void draw(Renderer g) {
		drawn = 0;
		flicker++;
		if (flicker >= 12) {
			flicker = 0;
		}

		if (buckets == null) {
			return;
		}

		for (int i = 0; i < buckets.length; i++) {
			for (int j = 0; j < buckets[i].size(); j++) {
				Node p = (Node) buckets[i].elementAt(j);
				// Nodes with a negative or out-of-range parent are roots and draw no line.
				if (p.parent >= 0 && p.parent < buckets[i].size()) {
					Node parent = (Node) buckets[i].elementAt(p.parent);
					if (GameScreen.isVisible(p.x, p.y) && GameScreen.isVisible(parent.x, parent.y)) {
						g.setColor(keys[0]);
						g.drawLine(p.x, p.y, parent.x, parent.y);
						if (p.state == -1) {
							g.setColor(keys[1]);
							g.drawLine(p.x - 1, p.y, parent.x - 1, parent.y);
							if (paused && running) {
								g.drawLine(p.x + 1, p.y, parent.x + 1, parent.y);
							}
						}
					}
					// reveal the route gradually, a few more segments per frame
					if (paused && running) {
						drawn++;
						// Offscreen segments also count. With a limit of 7, the first frame shows
						// 7 segments and the next frame shows 14.
						if (drawn >= branchLimit) {
							branchLimit += 7;
							return;
						}
					}
				}
			}
			// Each bucket index matches a point in cursor, whose phase cycles from 0 to 11.
			Node p = (Node) cursor.elementAt(i);
			p.phase++;

			if (p.phase >= 12) {
				p.phase = 0;
			}
		}
	}
}
