package functions;

/**
 * Declares no members; it serves only as a typed kotlin.Function marker.
 */
public interface Source extends kotlin.Function {}
