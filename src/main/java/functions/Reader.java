package functions;

/**
 * Adds no methods, so it is interchangeable with kotlin.Function apart from type.
 */
public interface Reader extends kotlin.Function {}
