package functions;

import lang.Callback;

/**
 * Adds nothing beyond Callback; it exists purely as a distinct type.
 */
public interface Check extends Callback {}
