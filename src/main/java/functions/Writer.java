package functions;

import lang.Callback;

/**
 * Marker type with no members beyond those inherited from Callback.
 */
public interface Writer extends Callback {}
