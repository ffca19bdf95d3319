package viewmodel;

import androidx.annotation.NonNull;

import functions.Function;

/**
 * Pairs a view model class with the Function that builds it; the factory matches on getModelClass by
 * exact identity.
 */
public final class ViewModelInitializer {

    private final Class<?> modelClass;
    private final Function initializer;

    public ViewModelInitializer(
            @NonNull Class<?> clazz,
            @NonNull Function initializer) {
        this.modelClass = clazz;
        this.initializer = initializer;
    }

    public Class<?> getModelClass() {
        return this.modelClass;
    }

    public Function getInitializer() {
        return this.initializer;
    }
}
