package functions;

import lang.Callback;

/**
 * Declares nothing itself; all behavior comes from the Callback supertype.
 */
public interface Producer extends Callback {}
