/*
 * Groups four public short fields, set by the constructor in argument order and still writable
 * afterwards.
 */
package app.io9;

public final class ShortValues {

    public short value1;
    public short value2;
    public short value3;
    public short value4;

    public ShortValues(short value1, short value2, short value3, short value4) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }
}
