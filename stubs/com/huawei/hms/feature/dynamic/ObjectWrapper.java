// Replacement for Huawei HMS's object wrapper passed to dynamically loaded engines.
package com.huawei.hms.feature.dynamic;

public final class ObjectWrapper<T> {
    private ObjectWrapper() {
    }

    public static <T> ObjectWrapper<T> wrap(T object) {
        return new ObjectWrapper<>();
    }
}
