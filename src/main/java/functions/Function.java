package functions;

import lang.Callback;

public interface Function
extends Callback {

    /**
     * One untyped argument in and one untyped result out; callers cast both.
     */
    public abstract Object apply(Object INPUT);
}
