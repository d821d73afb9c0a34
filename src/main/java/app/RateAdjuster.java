/*
 * Nudges one of two rates, clamped to 0 and its maximum, by a decaying step on each call, then
 * eases target and alt toward rateLow and rateHigh; locked stops all changes.
 */
package app;

public final class RateAdjuster {

    public final void adjustRates() {
        if (step != 0 && !locked) {
            if (useHigh) {
                // Only whole hundredths of step apply, so a step of 250 adds 2.
                rateHigh += step / 100;
                if (rateHigh < 0) {
                    rateHigh = 0;
                } else if (rateHigh > maxHigh) {
                    rateHigh = maxHigh;
                } else {
                    alt = rateHigh;
                }
            } else {
                rateLow += step / 100;
                if (rateLow < 0) {
                    rateLow = 0;
                } else if (rateLow > maxLow) {
                    rateLow = maxLow;
                } else {
                    target = rateLow;
                }
            }
            // Step decays by a tenth per call and is zeroed below 100 in magnitude: 150, 135, 121,
            // 108, then 0.
            step = step * 9 / 10;
            if (step < 100 && step > -100) {
                step = 0;
            }
        }
        // Ease target towards rateLow, keeping the fractional part (4 bits) in accB
        if (target != rateLow && !locked) {
            // A gap of 10 adds 40 to accB, moving target by 2 and leaving 8 for later calls.
            shiftA = rateLow - target << 2;
            accB += shiftA;
            target += accB >> 4;
            accB &= 0xf;
        }
        // Ease alt towards rateHigh, keeping the fractional part (4 bits) in accC
        if (alt != rateHigh && !locked) {
            shiftB = rateHigh - alt << 2;
            accC += shiftB;
            alt += accC >> 4;
            accC &= 0xf;
        }
    }
}
