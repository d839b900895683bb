// Stands in for the IntelliJ Platform: a component that answers data ids.
package com.intellij.openapi.actionSystem;

@FunctionalInterface
public interface DataProvider {
    Object getData(String dataId);
}
