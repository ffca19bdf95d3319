package functions;

import lang.Callback;

/**
 * No methods here; only the Callback contract binds implementors of this.
 */
public interface Task extends Callback {}
