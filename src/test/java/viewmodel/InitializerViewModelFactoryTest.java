/*
 * Tests InitializerViewModelFactory through a real ViewModelProvider. A request is served only by
 * an initializer registered for exactly that class, and a later one overrides an earlier one. The
 * provider's extras reach the chosen initializer. When nothing matches, or the winning initializer
 * returns something that is not a ViewModel, the request is refused with IllegalArgumentException.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;

public class InitializerViewModelFactoryTest {

    public static class Model extends ViewModel {
        final Object value;

        Model(Object value) {
            this.value = value;
        }
    }

    /**
     * Other subclasses Model, so the tests show that a supertype initializer does not serve a
     * subtype request and a subtype initializer does not serve a supertype one.
     */
    public static class Other extends Model {
        Other() {
            super(null);
        }
    }

    /**
     * The same key instance both stores and reads the value, so lookups depend on this one object.
     */
    private static final CreationExtras.Key<String> NAME = new CreationExtras.Key<String>() {};

    private static <T extends ViewModel> T get(Class<T> type, ViewModelInitializer... initializers) {
        MutableCreationExtras extras = new MutableCreationExtras();
        extras.set(NAME, "from extras");
        // A fresh ViewModelStore on each call keeps a cached model from one call from answering
        // the next.
        return new ViewModelProvider(new ViewModelStore(), new InitializerViewModelFactory(initializers), extras).get(type);
    }

    private static void assertRefused(Class<? extends ViewModel> type, ViewModelInitializer... initializers) {
        try {
            get(type, initializers);
            fail();
        } catch (IllegalArgumentException expected) {
            // The refusal message must end with the requested class's name.
            assertTrue(expected.getMessage().endsWith(type.getName()));
        }
    }

    @Test
    public void providerBuildsTheModelWithTheExtras() {
        Model model = get(Model.class, new ViewModelInitializer(Model.class,
                extras -> new Model(((androidx.lifecycle.viewmodel.CreationExtras) extras).get(NAME))));
        assertEquals("from extras", model.value);
    }

    @Test
    public void exactClassMatchAndTheLastMatchWins() {
        // Model.class matches the first and third initializers, and the third wins with "last";
        // the Other initializer is skipped because matching is by exact class.
        Model model = get(Model.class,
                new ViewModelInitializer(Model.class, extras -> new Model("first")),
                new ViewModelInitializer(Other.class, extras -> new Other()),
                new ViewModelInitializer(Model.class, extras -> new Model("last")));
        assertEquals("last", model.value);
        // Two refusals follow: a Model initializer is not used for an Other request, and a winning
        // initializer whose result is a String is rejected.
        assertRefused(Other.class, new ViewModelInitializer(Model.class, extras -> new Model("x")));
        assertRefused(Model.class, new ViewModelInitializer(Model.class, extras -> new Model("x")),
                new ViewModelInitializer(Model.class, extras -> "not a view model"));
    }
}
