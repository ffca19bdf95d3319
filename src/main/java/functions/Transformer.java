package functions;

/**
 * Adds no methods to kotlin.Function; it only gives implementors a separate type.
 */
public interface Transformer extends kotlin.Function {}
