package functions;

/**
 * Empty interface; its only contract is the one inherited from kotlin.Function.
 */
public interface Validator extends kotlin.Function {}
