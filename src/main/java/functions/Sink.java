package functions;

/**
 * Empty kotlin.Function subtype with no methods of its own declared.
 */
public interface Sink extends kotlin.Function {}
