package functions;

/**
 * Declares no methods; it only narrows kotlin.Function to a separate type.
 */
public interface Loader extends kotlin.Function {}
