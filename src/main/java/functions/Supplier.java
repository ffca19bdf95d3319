package functions;

import lang.Callback;

public interface Supplier
extends Callback {

    /**
     * Takes no input and returns an Object that callers cast themselves.
     */
    public abstract Object get();
}
