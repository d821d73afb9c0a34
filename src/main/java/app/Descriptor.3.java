/*
 * Holds one mutable descriptor record with public fields, filled either field by field after the
 * empty constructor or by the full constructor, which turns a kind number into a type code.
 */
package app;

public final class Descriptor
{
    public int code;
    public int offset, length;
    public String label;
    public int count;
    /**
     * Neither constructor sets this, so it stays 0 until assigned directly.
     */
    public int index;
    public boolean enabled;

    /**
     * Leaves every field at its default: zero, null label, disabled.
     */
    public Descriptor()
    {
    }

    /**
     * Copies every argument except kind into a field.
     */
    public Descriptor(int kind, int offset, int length, String label, int count,
        boolean enabled)
    {
        // Maps the kind to its type code; unknown kinds leave the code at 0.
        switch (kind)
        {
        case 0:
            code = 647;
            break;
        case 1:
            code = 1182;
            break;
        case 2:
            code = 1181;
            break;
        case 3:
            code = 643;
            break;
        case 4:
            code = 645;
            break;
        case 5:
            code = 676;
            break;
        case 6:
            code = 1119;
            break;
        default:
            break;
        }

        this.offset = offset;
        this.length = length;
        this.label = label;
        this.count = count;
        this.enabled = enabled;
    }
}
