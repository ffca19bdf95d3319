/*
 * Holds four integer constants whose names mark them as string resource identifiers.
 */
package resids;

public abstract class StringIds {

    public static final int firstResId = 2131886085;
    public static final int secondResId = 2131886630;
    public static final int thirdResId = 2131886642;
    public static final int fourthResId = 2131886643;
}
