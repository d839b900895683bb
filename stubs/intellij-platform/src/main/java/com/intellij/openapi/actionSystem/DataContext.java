// Stands in for the IntelliJ Platform: data lookup by id or key.
package com.intellij.openapi.actionSystem;

@FunctionalInterface
public interface DataContext {
    Object getData(String dataId);

    @SuppressWarnings("unchecked")
    default <T> T getData(DataKey<T> key) { return (T) getData(key.getName()); }
}
