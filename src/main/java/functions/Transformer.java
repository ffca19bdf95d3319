package functions;

import lang.Callback;

/**
 * Adds no methods to Callback; it only gives implementors a separate type.
 */
public interface Transformer extends Callback {}
