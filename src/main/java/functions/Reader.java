package functions;

import lang.Callback;

/**
 * Adds no methods, so it is interchangeable with Callback apart from type.
 */
public interface Reader extends Callback {}
