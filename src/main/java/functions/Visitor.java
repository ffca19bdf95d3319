package functions;

/**
 * Declares no methods itself and carries only the kotlin.Function supertype.
 */
public interface Visitor extends kotlin.Function {}
