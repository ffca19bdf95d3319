package functions;

/**
 * No methods here; only the kotlin.Function contract binds implementors of this.
 */
public interface Task extends kotlin.Function {}
