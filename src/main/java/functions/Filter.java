package functions;

import lang.Callback;

/**
 * No methods of its own; only the inherited Callback contract applies.
 */
public interface Filter extends Callback {}
