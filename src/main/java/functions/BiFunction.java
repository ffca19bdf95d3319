/*
 * Two-argument contract that takes and returns untyped Objects.
 */
package functions;

public interface BiFunction
extends kotlin.Function {

    public abstract Object apply(Object INPUT1, Object INPUT2);
}
