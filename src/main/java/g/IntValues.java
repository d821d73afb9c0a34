/*
 * Mutable holder of thirteen public int fields, each zero until assigned.
 */
package g;

final public class IntValues {

    public int value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13;

}
