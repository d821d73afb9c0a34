/*
 * Holds seven-entry parallel lookup tables shared by every instance and filled once during class
 * initialization, plus a per-instance index; entry 0 of each table is a placeholder.
 */
package f;

public class CodeTable
    extends BaseHandler
{
  static {
    Static.regClass(46);
    // Runs inside the static initializer, so the tables are filled before any instance is built.
    cinitclone();
  };

  // Fills the static lookup tables.
  public static void cinitclone()
  {
    codesA   = new int[]{0, 1, 1, 72,   72,   27,         27};
    ordinalsA= new int[]{0, 9, 9, 10,   10,   11,         11};
    flagsA   = new int[]{0, 0, 1, 0,    1,    0,          1};
    baseCodes= new int[]{0, '^', 'r', 'c',  'm',  'i', 'w'};
    // Row k starts at 9*(k-1)+40; offsetsB and offsetsC shift it by one and two, so row 2 gives
    // 49, 50, 51.
    offsetsA = new int[]{-1, 0+40, 9+40, 18+40, 27+40, 36+40, 45+40};
    offsetsB = new int[]{-1, 0+41, 9+41, 18+41, 27+41, 36+41, 45+41};
    offsetsC= new int[]{-1, 0+42, 9+42, 18+42, 27+42, 36+42, 45+42};
  }

  public 
  CodeTable(int index)
  {
    super.prepare();
    this.index = index;
  }


  private int index;
  private static int codesA[];
  private static int ordinalsA[];
  private static int flagsA[];
  private static int baseCodes[];
  private static int offsetsA[];
  private static int offsetsB[];
  private static int offsetsC[];

}
