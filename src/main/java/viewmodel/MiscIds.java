/*
 * Holds one integer constant, resId, in the viewmodel package.
 */
package viewmodel;

public abstract class MiscIds {

    public static final int resId = 2131296733;
}
