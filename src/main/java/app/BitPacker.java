package app;

public final class BitPacker {

	/**
	 * Moves state (or mix) by fire / 100 within its bounds and lets fire decay,
	 * then eases rhs toward state and carry toward mix by a quarter of the gap
	 * per call, keeping the fractional remainder in 1/16 steps.
	 */
	public final void update() {
		if (this.fire != 0 && !this.fault) {
			if (this.raw) {
				this.state += this.fire / 100;
				if (this.state < 0) {
					this.state = 0;
				} else if (this.state > this.limit) {
					this.state = this.limit;
				} else {
					// A clamped state leaves rhs to ease toward it instead.
					this.rhs = this.state;
				}
			} else {
				this.mix += this.fire / 100;
				if (this.mix < 0) {
					this.mix = 0;
				} else if (this.mix > this.cap) {
					this.mix = this.cap;
				} else {
					this.carry = this.mix;
				}
			}
			this.fire = this.fire * 9 / 10;
			// Below 100 in size, fire / 100 adds nothing, so fire is zeroed.
			if (this.fire < 100 && this.fire > -100) {
				this.fire = 0;
			}
		}
		if (this.carry != this.mix && !this.fault) {
			// Shift binds looser than minus, so a gap of 10 gives 40; from offset 0, carry gains 2
			// and offset keeps 8.
			this.nibble = this.mix - this.carry << 2;
			this.offset += this.nibble;
			this.carry += this.offset >> 4;
			this.offset &= 15;
		}
		if (this.rhs != this.state && !this.fault) {
			this.bits = this.state - this.rhs << 2;
			this.scratch += this.bits;
			this.rhs += this.scratch >> 4;
			this.scratch &= 15;
		}
	}
}
