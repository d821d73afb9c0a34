/*
 * Public bounds and counters; both constructors set only savedLower and savedUpper, leaving lower,
 * upper and total at 0.
 */
package io2;

public final class Range
{
    public int lower, upper;
    public int savedLower, savedUpper;
    public int count = 0;
    public int total;

    public Range( int lo, int hi )
    {
        savedLower = lo;
        savedUpper = hi;
    }

    public Range()
    {
        savedLower = 0;
        savedUpper = 0;
    }

} // end of range
