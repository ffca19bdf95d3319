package functions;

/**
 * No methods of its own; only the inherited kotlin.Function contract applies.
 */
public interface Filter extends kotlin.Function {}
