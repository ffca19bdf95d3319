package lang;

/**
 * The common type of the callbacks in package functions; it declares nothing itself.
 */
public interface Callback {}
