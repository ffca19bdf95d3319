/*
 * Zero-argument contract that produces an untyped Object from get.
 */
package functions;

public interface Supplier
extends kotlin.Function {

    public abstract Object get();
}
