package functions;

/**
 * Empty subtype of kotlin.Function, usable where a distinct type is needed.
 */
public interface Observer extends kotlin.Function {}
