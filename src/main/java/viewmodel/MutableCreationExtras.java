/*
 * CreationExtras whose entries can be added or replaced by key after the object is built.
 */
package viewmodel;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MutableCreationExtras extends CreationExtras {

    public MutableCreationExtras() {
        // Mask 1 makes the synthetic constructor start from Empty.INSTANCE.
        this(null, 1, null);
    }

    public final <T> void set(@NonNull Key<T> key, T t) {
        getMap().put(key, t);
    }

    public MutableCreationExtras(@NonNull CreationExtras initialExtras) {
        this.getMap().putAll(initialExtras.getMap());
    }

    public MutableCreationExtras(CreationExtras initialExtras, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // When bit 1 of mask is set, the argument counts as omitted and Empty.INSTANCE replaces
        // initialExtras.
        this((mask & 1) != 0 ? Empty.INSTANCE : initialExtras);
    }

}
