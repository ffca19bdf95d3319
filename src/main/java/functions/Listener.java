package functions;

import lang.Callback;

/**
 * No methods declared here; implementors satisfy only what Callback requires.
 */
public interface Listener extends Callback {}
