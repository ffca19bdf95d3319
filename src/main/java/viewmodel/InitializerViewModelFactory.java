package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Builds view models from a fixed list of initializers matched by exact class.
 */
public final class InitializerViewModelFactory implements ViewModelProvider.Factory {

    private final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        this.initializers = initializers;
    }

    @Override
    public ViewModel create(Class modelClass) {
        return ViewModelProvider.Factory.super.create(modelClass);
    }

    @NonNull
    @Override
    public ViewModel create(@NonNull Class modelClass, @NonNull CreationExtras extras) {
        ViewModel viewModel = null;
        // Every initializer is checked, so when several match the same class the last one wins.
        for (ViewModelInitializer initializer : initializers) {
            // Exact class identity: a subclass or superclass of modelClass does not match.
            if (initializer.getModelClass() == modelClass) {
                Object result = initializer.getInitializer().apply(extras);
                // A result that is not a ViewModel sets viewModel back to null, even after an earlier
                // match.
                viewModel = result instanceof ViewModel ? (ViewModel) result : null;
            }
        }

        // Reached both for unmatched classes and for matches that yield no ViewModel.
        if (viewModel == null) {
            throw new IllegalArgumentException(
                    "No initializer set for given class " + modelClass.getName());
        }

        return viewModel;
    }
}
