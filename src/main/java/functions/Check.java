package functions;

/**
 * Adds nothing beyond kotlin.Function; it exists purely as a distinct type.
 */
public interface Check extends kotlin.Function {}
