// Replacement for Huawei HMS's object wrapper passed to dynamically loaded engines.
package com.huawei.hms.feature.dynamic;

public final class ObjectWrapper<T> {
    private final T object;

    private ObjectWrapper(T object) {
        this.object = object;
    }

    public static <T> ObjectWrapper<T> wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    public T unwrap() {
        return object;
    }
}
