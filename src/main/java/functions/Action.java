package functions;

/**
 * Declares no methods of its own; only kotlin.Function's contract applies.
 */
public interface Action extends kotlin.Function {}
