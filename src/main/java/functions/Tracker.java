package functions;

import lang.Callback;

/**
 * Marker subtype of Callback that declares no additional methods at all.
 */
public interface Tracker extends Callback {}
