package functions;

/**
 * Marker interface; it has no members beyond those kotlin.Function declares.
 */
public interface Receiver extends kotlin.Function {}
