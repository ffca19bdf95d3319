/*
 * Declares three fixed integer constants in an abstract holder class.
 */
package attrs;

public abstract class AttrRes {
    public static final int attrFirst = 0x7F040031;
    public static final int attrSecond = 0x7F040256;
    public static final int attrThird = 0x7F040331;
}
