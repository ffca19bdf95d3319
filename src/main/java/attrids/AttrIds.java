/*
 * Holds one integer constant, styleAttrId, named as an attribute resource identifier.
 */
package attrids;

public abstract class AttrIds {

    public static final int styleAttrId = 2130969469;
}
