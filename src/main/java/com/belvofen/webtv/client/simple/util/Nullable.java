package com.belvofen.webtv.client.simple.util;

import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * A value that may be absent, for streams that cannot carry null.
 */
public final class Nullable<T> {
    // The value can be null; getValue is left unannotated so Kotlin callers may treat it either way.
    private final T value;

    public Nullable() {
        this(null);
    }

    public Nullable(@androidx.annotation.Nullable T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isNotNull() {
        return value != null;
    }

    public T requireValue() {
        if (value == null) throw new NoSuchElementException("No value");
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Nullable && Objects.equals(((Nullable<?>) o).value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
