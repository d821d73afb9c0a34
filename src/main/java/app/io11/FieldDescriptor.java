/*
 * Plain mutable field description whose constructor assigns every value unchecked, with two
 * helpers classifying Size into fixed ranges.
 */
package app.io11;

public final class FieldDescriptor {
    
/// <summary>
/// Property ID
/// </summary>
public short ID;

public byte Size;

public byte Width;

/// <summary>
/// Field name
/// </summary>
public String Name;

/// <summary>
/// Field label
/// </summary>
public String Label;

public byte Kind;

public short Min;

public short Max;

public boolean Flag;

/**
 * Size is a signed byte, so stored values above 127 read negative and fail this check.
 */
public final boolean isInLowRange() {
    return (Size >= 0) && (Size <= 15);
}

public final boolean isInHighRange() {
    // Inclusive 23 to 25, so sizes 16 through 22 fall in neither range.
    return (Size >= 23) && (Size <= 25);
}

public FieldDescriptor(short iD, byte size, byte width, String name, String label, byte kind, short min, short max, boolean flag)
{
    ID = iD;
    Size = size;
    Width = width;
    Name = name;
    Label = label;
    Kind = kind;
    Min = min;
    Max = max;
    Flag = flag;
}
}
