package functions;

import lang.Callback;

/**
 * Empty Callback subtype, declaring no members beyond its supertype.
 */
public interface Emitter extends Callback {}
