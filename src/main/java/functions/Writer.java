package functions;

/**
 * Marker type with no members beyond those inherited from kotlin.Function.
 */
public interface Writer extends kotlin.Function {}
