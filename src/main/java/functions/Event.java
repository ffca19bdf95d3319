package functions;

/**
 * Marker type with no methods, carrying only the kotlin.Function supertype.
 */
public interface Event extends kotlin.Function {}
