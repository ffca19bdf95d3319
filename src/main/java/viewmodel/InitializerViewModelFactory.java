package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;

/**
 * Builds view models from a fixed list of initializers matched by exact class.
 */
public final class InitializerViewModelFactory implements c0_2.b_2 {

    private final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    public b0_2 a(Class modelClass) {
        return d0_2.a(this, modelClass);
    }

    @NonNull
    @Override
    public b0_2 b(@NonNull Class modelClass, @NonNull CreationExtras extras) {
        b0_2 viewModel = null;
        // Every initializer is checked, so when several match the same class the last one wins.
        for (ViewModelInitializer initializer : initializers) {
            // Exact class identity: a subclass or superclass of modelClass does not match.
            if (initializer.getModelClass() == modelClass) {
                Object result = initializer.getInitializer().i(extras);
                // A result that is not a b0_2 sets viewModel back to null, even after an earlier
                // match.
                viewModel = result instanceof b0_2 ? (b0_2) result : null;
            }
        }

        // Reached both for unmatched classes and for matches that yield no b0_2.
        if (viewModel == null) {
            throw new IllegalArgumentException(
                    "No initializer set for given class " + modelClass.getName());
        }

        return viewModel;
    }
}
