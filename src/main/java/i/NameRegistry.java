/*
 * Keeps a static list of distinct name strings that persists through Storage under the key
 * "V6PKS". The static initializer loads it once, and add, remove and clear each change the
 * in-memory list and then rewrite the whole record through save. numberedNames builds labels from
 * the current order.
 */
package i;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class NameRegistry {
    private static StringVector names = null;

    // Record layout: int count, then count UTF strings
    public static void cinitclone() {
        names = new StringVector();
        names.removeAllElements();
        // If reading fails midway, the exception is only printed and names keeps whatever entries
        // were read before it, possibly none.
        try {byte[] by = Storage.read("V6PKS");
            ByteArrayInputStream bais = new ByteArrayInputStream(by);
            DataInputStream dis = new DataInputStream(bais);
            int count = dis.readInt();
            for(int i=0;i<count;i++)names.addElement(dis.readUTF());
            dis.close();
            bais.close();
        }catch(Exception e){e.printStackTrace();}
        
    }

    public static StringVector numberedNames(){ 
        StringVector ret = new StringVector();
        // Indices start at zero, so the first entry becomes "0. " followed by its name.
        for(int i=0;i<names.size();i++)ret.addElement(""+i+". "+(String)names.elementAt(i));
        return ret;
    }
    
    /**
     * A duplicate returns early without saving, which keeps every entry unique.
     */
    public static void add(String name) { if(names.contains(name))return; names.addElement(name); save(); }
    
    public static void clear() { names.removeAllElements(); save(); }

    public static void remove(String name) { if(!names.contains(name))return; names.removeElement(name); save(); }
    
    private static void save(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try{
            dos.writeInt(names.size());
            for(int i=0;i<names.size();i++) dos.writeUTF((String)names.elementAt(i));
            dos.flush();
            baos.flush();
            Storage.write("V6PKS",baos.toByteArray());
        }catch(Exception e){e.printStackTrace();}
    }

    public static boolean contains(String name) { return names.contains(name); }
    
    /**
     * Every other method here reads names, so they all need cinitclone to run again after this.
     */
    public static void clears(){ names=null; }
    
    static
    {
        Static.regClass(63);
        cinitclone();
    }
}
