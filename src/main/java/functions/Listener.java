package functions;

/**
 * No methods declared here; implementors satisfy only what kotlin.Function requires.
 */
public interface Listener extends kotlin.Function {}
