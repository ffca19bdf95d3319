/*
 * Holds three consecutive integer constants named as dimension resource identifiers.
 */
package attrids;

public abstract class DimenIds {

    public static final int firstDimenId = 2131165328;
    public static final int secondDimenId = 2131165329;
    public static final int thirdDimenId = 2131165330;
}
