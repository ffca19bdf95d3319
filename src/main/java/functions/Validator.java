package functions;

import lang.Callback;

/**
 * Empty interface; its only contract is the one inherited from Callback.
 */
public interface Validator extends Callback {}
