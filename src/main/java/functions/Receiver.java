package functions;

import lang.Callback;

/**
 * Marker interface; it has no members beyond those Callback declares.
 */
public interface Receiver extends Callback {}
