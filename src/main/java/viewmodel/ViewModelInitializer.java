package viewmodel;

import androidx.annotation.NonNull;

import functions.l_2;

/**
 * Pairs a view model class with the l_2 that builds it; the factory matches on getModelClass by
 * exact identity.
 */
public final class ViewModelInitializer {

    private final Class<?> modelClass;
    private final l_2 initializer;

    public ViewModelInitializer(
            @NonNull Class<?> clazz,
            @NonNull l_2 initializer) {
        this.modelClass = clazz;
        this.initializer = initializer;
    }

    public Class<?> getModelClass() {
        return this.modelClass;
    }

    public l_2 getInitializer() {
        return this.initializer;
    }
}
