/*
 * Advances one tick of motion: the rate moves either the primary or the secondary amount within
 * its limit and then decays, and each output value moves a quarter of its remaining gap toward its
 * amount, with the fractional part carried between calls.
 */
package app;

public final class ItemFitter
{

    // Moves the primary or secondary amount by the current rate, clamps it to its limit,
    // decays the rate, then eases each output value toward its amount.
    public final void adjust()
    {
        if(rate != 0 && !locked)
        {
            if(usePrimary)
            {
                // Integer division drops sub-100 parts, so a rate of 250 adds 2; on clamping, the
                // output is left for the easing below.
                primary += rate / 100;
                if(primary < 0)
                    primary = 0;
                else
                if(primary > limit)
                    primary = limit;
                else
                    primaryOut = primary;
            } else
            {
                secondary += rate / 100;
                if(secondary < 0)
                    secondary = 0;
                else
                if(secondary > secondaryLimit)
                    secondary = secondaryLimit;
                else
                    secondaryOut = secondary;
            }
            // The rate keeps 90% each call, e.g. 150, 135, 121, 108, 97, then zero.
            rate = rate * 9 / 10;
            if(rate < 100 && rate > -100)
                rate = 0;
        }
        if(secondaryOut != secondary && !locked)
        {
            // For a gap of 10, step is 40, hash becomes 40, the output rises by 2 and 8 carries
            // over.
            step = secondary - secondaryOut << 2;
            hash += step;
            secondaryOut += hash >> 4;
            hash &= 0xf;
        }
        if(primaryOut != primary && !locked)
        {
            primaryStep = primary - primaryOut << 2;
            primaryHash += primaryStep;
            primaryOut += primaryHash >> 4;
            primaryHash &= 0xf;
        }
    }

}
