// Stands in for the IntelliJ Platform: something that releases its resources.
package com.intellij.openapi;

public interface Disposable {
    void dispose();
}
