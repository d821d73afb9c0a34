/*
 * Plain holder for a string table, its sizes, a label and delay bounds.
 */
package c;

public final class TaskData {
    public String[][] table;
    public int rows;
    public int cols;
    public String label;
    public int minDelay;
    public int maxDelay;
}
