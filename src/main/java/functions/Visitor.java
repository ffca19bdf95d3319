package functions;

import lang.Callback;

/**
 * Declares no methods itself and carries only the Callback supertype.
 */
public interface Visitor extends Callback {}
