/*
 * Keeps a static list of names in memory and persists it through Settings under one key. The
 * static initializer loads the list once. add skips names already present, and add, remove and
 * reset each rewrite the whole list after a change. Data is stored as an int count followed by
 * that many modified-UTF-8 strings, the same layout cinitclone reads back.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Name list
 */
public final class StringListStore
{
  private static Vector names;

  static
  {
    Static.regClass(63);
    cinitclone();
  }

  public static void cinitclone()
  {
    names = new Vector();
    names.removeAllElements();

    // read names
    ByteArrayInputStream bais = null;
    DataInputStream dis = null;

    try
    {
      bais = new ByteArrayInputStream(Settings.read("V6PKS"));
      dis = new DataInputStream(bais);

      // Each name is added as soon as it is decoded, so a failure part-way keeps the names read so
      // far.
      int count = dis.readInt();

      for (int i = 0; i < count; i++)
      {
        names.addElement(dis.readUTF());
      }

      dis.close();
      bais.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static Vector numbered()
  {
    Vector tmp = new Vector();

    for (int i = 0; i < names.size(); i++)
    {
      // Numbers start at zero and follow list order, so names a and b give "0. a" and "1. b".
      tmp.addElement(new StringBuffer()
          .append(i).append(". ")
          .append((String) names.elementAt(i))
          .toString());
    }

    return tmp;
  }

  public static void add(String name)
  {
    // Vector.contains uses equals, so a name differing only in case becomes a separate entry.
    if (!names.contains(name))
    {
      names.addElement(name);
      save();
    }
  }

  public static void reset()
  {
    names.removeAllElements();
    save();
  }

  public static void remove(String name)
  {
    if (names.contains(name))
    {
      names.removeElement(name);
      save();
    }
  }

  private static void save()
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(baos);

    try
    {
      // The count written first always matches the strings that follow, since the whole list is
      // written each time.
      dos.writeInt(names.size());

      for (int i = 0; i < names.size(); i++)
      {
        dos.writeUTF((String) names.elementAt(i));
      }

      dos.flush();
      baos.flush();
      Settings.write("V6PKS", baos.toByteArray());
    }
    catch (java.lang.Exception e)
    {
      e.printStackTrace();
    }
  }

  public static boolean contains(String name)
  {
    return names.contains(name);
  }

  public static void clears()
  {
    names = null;
  }
}
