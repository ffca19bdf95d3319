package functions;

/**
 * Adds nothing to kotlin.Function; it is a distinct type with no methods.
 */
public interface Handler extends kotlin.Function {}
