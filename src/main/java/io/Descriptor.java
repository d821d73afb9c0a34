/*
 * Holds one record filled by its constructor: packed name and text strings become arrays, and the
 * other arguments are stored as given.
 */
package io;

public final class Descriptor
{
    public int count;

    public String aliases[];

    public String tags[];

    public String labels[];

    public short codes[];

    public short id;

    public Descriptor(byte kind, String name, String text, String labelList[], short codeList[], short keyValue)
    {
        super();
        // The signed byte widens to int, so negative kinds stay negative.
        count = kind;
        // Unpack the packed name and text lists.
        aliases = TextCodec.nameCodec.decode(name, 155);
        tags = TextCodec.textCodec.decode(text, 155);
        labels = labelList;
        codes = codeList;
        id = keyValue;
    }
}
