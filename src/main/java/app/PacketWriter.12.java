/*
 * Moves a marker toward the element that a RangeBounds points at, and draws it facing that
 * element. Each update call eases x and y toward a point a quarter of the element's height above
 * it, and counts flags down. Once the marker is inside the target box, or flags runs out, update
 * zeroes the state and stops the cursor. The read method draws a Range frame chosen from the angle
 * to the target, using static tables that cinitclone sets.
 */
package app;

public final class PacketWriter
{
  public PacketWriter (RangeBounds bounds, Range range)
  {
    cursor = bounds;
    current = range;
  }

  public final void update ()
  {
    if (cursor.next != null || cursor.current != null)
    {
      if (cursor.next != null)
      {
        targetX = cursor.next.x;
        targetY = cursor.next.y - cursor.next.height / 4;
      } else
      if (cursor.current != null)
      {
        targetX = cursor.current.x;
        targetY = cursor.current.y - cursor.current.height / 4;
      }
      int dx = targetX - x;
      int dy = targetY - y;
      // larger shift means slower easing
      int shift = 4;
      // With dx 40 and dy 30 the sum is 70, so shift stays 4. A sum under 60 gives shift 3.
      if (dx + dy < 60)
      {
        shift = 3;
      } else
      if (dx + dy < 30)
      {
        shift = 2;
      }
      if (x != targetX)
      {
        // snap when close, otherwise ease with a 4-bit fractional remainder
        if (dx > 0 && dx < 5)
        {
          x = targetX;
        } else
        if (dx < 0 && dx > -5)
        {
          x = targetX;
        } else
        {
          // The gap is multiplied by 4 and added to the carried fraction. With dx 40 and shift 4,
          // 160 is added, x moves by 10, and 160 & 0xf leaves 0 to carry.
          deltaX = targetX - x << 2;
          remainderX += deltaX;
          x += remainderX >> shift;
          remainderX &= 0xf;
        }
      }
      if (y != targetY)
      {
        if (dy > 0 && dy < 5)
        {
          y = targetY;
        } else
        if (dy < 0 && dy > -5)
        {
          y = targetY;
        } else
        {
          deltaY = targetY - y << 2;
          remainderY += deltaY;
          int oldY = y;
          y = (remainderY >> shift) + oldY;
          remainderY &= 0xf;
        }
      }
      // The box reaches a quarter of the element's width and height on each side of the target.
      int minX;
      int maxX;
      int minY;
      int maxY;
      if (cursor.next != null)
      {
        minX = targetX - cursor.next.width / 4;
        int centerX = targetX;
        maxX = cursor.next.width / 4 + centerX;
        minY = targetY - cursor.next.height / 4;
        maxY = targetY + cursor.next.height / 4;
      } else
      if (cursor.current != null)
      {
        minX = targetX - cursor.current.width / 4;
        int centerX = targetX;
        maxX = cursor.current.width / 4 + centerX;
        minY = targetY - cursor.current.height / 4;
        maxY = targetY + cursor.current.height / 4;
      } else
      {
        maxY = 0;
        maxX = 0;
        minY = 0;
        minX = 0;
      }
      if (flags > 0)
      {
        flags--;
      }
      // keep following while time remains and the position is outside the target area
      if (flags != 0 && (x < minX || x > maxX || y < minY || y > maxY))
      {
        return;
      }
    }
    // Reached when no element is set, or when the marker is inside the box or flags has reached
    // zero.
    cursor.pointer = null;
    remainderY = 0;
    remainderX = 0;
    deltaY = 0;
    deltaX = 0;
    targetY = 0;
    targetX = 0;
    y = 0;
    x = 0;
    cursor.stop();
    if (cursor.enabled)
    {
      cursor.restart();
    }
  }

  public final void read (Surface surface)
  {
    int defaultIndex = 0;
    int angle = Geometry.angle(targetX - x, -(targetY - y));
    int index = 0;
    // find the direction sector that contains the angle
    while (true)
    {
      // An angle that lies in no sector falls back to sector 0.
      if (index >= offsets.length - 1)
      {
        index = 0;
        break;
      }
      if (angle < offsets[index] || angle > offsets[index + 1])
      {
        index++;
        continue;
      }
      // Sector 16 uses the frame and length of sector 0.
      if (index >= 16)
      {
        index = defaultIndex;
      }
      break;
    }
    try
    {
      Sprites.draw(surface, current.frames[pattern[index]], x, y, lengths[index], 3);
    }
    catch (Exception e) { }
  }

  static
  {
    Static.regClass(77);
    cinitclone();
  }

  public static void cinitclone ()
  {
    pattern = new byte[]
    { 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 
      2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 
      0, 1, 2, 1, 0 };
    offsets = new int[]
    { 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 
      217, 232, 255, 285, 307, 322, 345, 370 };
    lengths = new int[]
    { 0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 
      3, 4, 5, 5, 5, 1 };
  }

  /**
   * After this call, read fails on offsets until cinitclone runs again.
   */
  public static void clears ()
  {
    offsets = null;
    lengths = null;
    pattern = null;
  }

  /**
   * Drops by one on each update while positive. While it is nonzero, the follow goes on.
   */
  public int flags = 0;
  public int x;
  public int y;

  private static int[] offsets;
  private static int[] lengths;
  private static byte[] pattern;

  private RangeBounds cursor;
  private Range current = null;
  private int targetX;
  private int targetY;
  private int deltaX;
  private int deltaY;
  /**
   * Carry the low four bits of the scaled step from one update to the next.
   */
  private int remainderX;
  private int remainderY;
}
