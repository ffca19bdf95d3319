package functions;

/**
 * Empty kotlin.Function subtype, declaring no members beyond its supertype.
 */
public interface Emitter extends kotlin.Function {}
