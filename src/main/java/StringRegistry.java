import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class StringRegistry
{
    private static StringList entries;

    static
    {
        Static.regClass(63);

        cinitclone();
    }

    /**
     * Rebuilds the list from the stored "V6PKS" resource, read as an int count followed by that
     * many UTF strings; if reading throws, the trace is printed and any strings read before the
     * failure stay in the list.
     */
    public static void cinitclone()
    {
        entries = new StringList();
        entries.removeAllElements();
        
        try
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(Resources.read("V6PKS"));
            DataInputStream dis = new DataInputStream(bais);
            int num = dis.readInt();
            for (int i=0;i<num;i++)
                entries.addElement(dis.readUTF());
            dis.close();
            bais.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static StringList numbered()
    {
        StringList sl = new StringList();
        for (int i=0;i<entries.size();i++)
            sl.addElement(i + ". " + (String)entries.elementAt(i));
        return sl;
    }

    public static void add(String string)
    {
        // A duplicate string is ignored and nothing is written.
        if (!entries.contains(string))
        {
            entries.addElement(string);
            save();
        }
    }

    public static void clear()
    {
        entries.removeAllElements();
        save();
    }

    public static void remove(String string)
    {
        if (entries.contains(string))
        {
            entries.removeElement(string);
            save();
        }
    }

    /**
     * Rewrites the whole list in the same count-then-strings layout that cinitclone reads, so each
     * change replaces the stored copy.
     */
    private static void save()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try
        {
            dos.writeInt(entries.size());
            for (int i=0;i<entries.size();i++)
                dos.writeUTF((String)entries.elementAt(i));
            dos.flush();
            baos.flush();

            Resources.write("V6PKS", baos.toByteArray());
        }
        catch (Exception e)
        {
            // On failure the in-memory list keeps the change while the stored copy does not.
            e.printStackTrace();
        }
    }

    public static boolean contains(String s)
    {
        return entries.contains(s);
    }

    public static void clears()
    {
        // After this, other methods need cinitclone to run again before use.
        entries = null;
    }
}
