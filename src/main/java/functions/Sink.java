package functions;

import lang.Callback;

/**
 * Empty Callback subtype with no methods of its own declared.
 */
public interface Sink extends Callback {}
