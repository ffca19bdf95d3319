package functions;

import lang.Callback;

/**
 * Declares no methods; it only narrows Callback to a separate type.
 */
public interface Loader extends Callback {}
