/*
 * Checks that lambdas can implement the callback types, and that Action can be created with an
 * empty body.
 */
package functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FunctionsTest {

    @Test
    public void callersImplementTheCallbackTypes() {
        Function length = input -> ((String) input).length();
        BiFunction join = (first, second) -> first + "-" + second;
        Supplier answer = () -> 42;
        Action action = new Action() {};
        assertEquals(5, length.apply("hello"));
        assertEquals("a-b", join.apply("a", "b"));
        assertEquals(42, answer.get());
        // The array's element type makes the compiler require that each of the four callback types
        // is a kotlin.Function.
        for (kotlin.Function callback : new kotlin.Function[] {length, join, answer, action}) {
            assertTrue(callback instanceof kotlin.Function);
        }
    }
}
