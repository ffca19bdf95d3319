package functions;

import lang.Callback;

/**
 * Adds nothing to Callback; it is a distinct type with no methods.
 */
public interface Handler extends Callback {}
