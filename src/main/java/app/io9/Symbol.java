/*
 * Records a symbol's owner table, id, scope, hidden flag and descriptor, and reads its index
 * through the owner's entries.
 */
package app.io9;

public final class Symbol
{
    public Symbols     symbols;
    public int         id;
    public Scope       scope;
    public boolean     hidden;
    public Descriptor  descriptor;

    public final int  getIndex()
    {
        return this.symbols.all[this.id].index;
    }
}
