/*
 * Plain mutable holder for four int values, each starting at zero.
 */
package app.io;

public final class Quadruple
{

    public int first;
    public int second;
    public int third;
    public int fourth;

    public Quadruple()
    {
    }
}
