// Stands in for the IntelliJ Platform: marks code that may run while indexing.
package com.intellij.openapi.project;

public interface DumbAware {
}
