package functions;

import lang.Callback;

public interface BiFunction
extends Callback {

    /**
     * Two untyped arguments and one untyped result; callers cast all three.
     */
    public abstract Object apply(Object INPUT1, Object INPUT2);
}
