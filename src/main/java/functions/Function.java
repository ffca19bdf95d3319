/*
 * One-argument contract that maps an untyped Object input to an Object result.
 */
package functions;

public interface Function
extends kotlin.Function {

    public abstract Object apply(Object INPUT);
}
