package functions;

import lang.Callback;

/**
 * Marker type with no methods, carrying only the Callback supertype.
 */
public interface Event extends Callback {}
