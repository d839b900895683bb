// Stands in for the IntelliJ Platform: progress of one background task.
package com.intellij.openapi.progress;

public class ProgressIndicator {
}
