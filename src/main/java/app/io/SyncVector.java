package app.io;

import java.util.Vector;

//#if false COMMENT
/** Vector with synced basic element handling. */
//#endif
public final class SyncVector
extends Vector
{
    
    //#if false COMMENT
    /** Adds a new Element to the vector.
        @param e Element to add to vector
    */
    //#endif
    public final void addElement(Object e)
    {
        // Locks the same monitor as Vector's own methods, so callers can group several calls by
        // synchronizing on the vector.
        synchronized(this)
        {
            super.addElement(e);
        }
    }
    
    //#if false COMMENT
    /** Returns an Element from its index.
        @param index The index of the element
        @return The element
    */
    //#endif
    public final Object elementAt(int index)
    {
        synchronized(this)
        {
            // Throws ArrayIndexOutOfBoundsException when index is negative or not below size().
            return(super.elementAt(index));
        }
    }
    
    //#if false COMMENT
    /** Inserts an Element at an index.
        @param element The element to insert
        @param index The position where to insert the element
    */
    //#endif
    public final void insertElementAt(Object element, int index)
    {
        synchronized(this)
        {
            // An index equal to size() appends; later elements shift up by one.
            super.insertElementAt(element, index);
        }
    }
    
    //#if false COMMENT
    /** Removes all elements from the vector. */
    //#endif
    public final void removeAllElements()
    {
        synchronized(this)
        {
            super.removeAllElements();
        }
    }
    
    //#if false COMMENT
    /** Removes the first occurrence of an element.
        @param e The element to remove
        @return true if the element was found and removed
    */
    //#endif
    public final boolean removeElement(Object e)
    {
        synchronized(this)
        {
            // Matches by equals() and removes only the first match.
            return(super.removeElement(e));
        }
    }
    
    //#if false COMMENT
    /** Removes the element at an index.
        @param i The index of the element to remove
    */
    //#endif
    public final void removeElementAt(int i)
    {
        synchronized(this)
        {
            // Later elements shift down by one, so the next element takes index i.
            super.removeElementAt(i);
        }
    }

}
