// Stands in for the IntelliJ Platform: a component whose state the host saves and loads.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
    T getState();

    void loadState(T state);
}
