package functions;

import lang.Callback;

/**
 * Declares no methods of its own; only Callback's contract applies.
 */
public interface Action extends Callback {}
