package viewmodel;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * The extras handed to a view model factory. The values live in the map that androidx keeps, so
 * ViewModelProvider's own copy of these extras carries them to the factory.
 */
public abstract class CreationExtras extends androidx.lifecycle.viewmodel.CreationExtras {

    @NonNull
    public final Map<Key<?>, Object> getMap() {
        return getMap$lifecycle_viewmodel_release();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(@NonNull Key<T> key) {
        return (T) getMap().get(key);
    }

    /** Holds no values. */
    public static final class Empty extends CreationExtras {

        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
