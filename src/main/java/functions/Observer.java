package functions;

import lang.Callback;

/**
 * Empty subtype of Callback, usable where a distinct type is needed.
 */
public interface Observer extends Callback {}
