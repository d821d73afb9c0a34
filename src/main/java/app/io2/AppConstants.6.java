/*
 * Holds two indices, a state from 0 to 5 and a counter, and uses them to feed one of six tables to
 * a Walker; advance() bumps the counter and advance(Walker) turns it into a table offset.
 */
package app.io2;

public final class AppConstants {

	private int indexA, indexB;
	private int state;
	private int phase = 0;
	public int count = 0;

	public AppConstants(int compValue, int middleValue, int follValue) {
		indexA = compValue;
		indexB = middleValue;
		state = follValue;
	}

	/**
	 * A state outside 0 to 5 leaves phase and count unchanged.
	 */
	public final void advance() {
		// state 0 steps every call; states 1 to 5 step every second call
		if (state == 1) {
			phase++;
			if (phase % 2 == 0) {
				count++;
			}
		} else if (state == 0) {
			count++;
		} else if (state == 2 || state == 3 || state == 4 || state == 5) {
			phase++;
			if (phase % 2 == 0) {
				count++;
			}
		}
	}

	/**
	 * The offset is count times the state's stride, so state 1 with count 2 starts at 40; other
	 * states make no call.
	 */
	public final void advance(Walker walker) {
		if (state == 0) {
			walker.advance(Tables.TABLE_0, 0, count * 3, 3, 3, 0, indexA, indexB, 0);
		} else if (state == 1) {
			walker.advance(Tables.TABLE_1, 0, count * 20, 20, 20, 0, indexA, indexB, 1 + 32);
		} else if (state == 2) {
			// States 2 to 5 shift indexA by 20 and indexB by 4.
			walker.advance(Tables.TABLE_2, 0, count * 15, 14, 15, 0, indexA + 20, indexB + 4, 0 + 20);
		} else if (state == 3) {
			walker.advance(Tables.TABLE_3, 0, count * 8, 8, 8, 0, indexA + 20, indexB + 4, 0 + 20);
		} else if (state == 4) {
			walker.advance(Tables.TABLE_4, 0, count * 8, 8, 8, 0, indexA + 20, indexB + 4, 0 + 20);
		} else if (state == 5) {
			walker.advance(Tables.TABLE_5, 0, count * 14, 14, 14, 0, indexA + 20, indexB + 4, 0 + 20);
		}
	}
}
