package functions;

/**
 * Marker subtype of kotlin.Function that declares no additional methods at all.
 */
public interface Tracker extends kotlin.Function {}
