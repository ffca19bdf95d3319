package functions;

/**
 * Declares nothing itself; all behavior comes from the kotlin.Function supertype.
 */
public interface Producer extends kotlin.Function {}
