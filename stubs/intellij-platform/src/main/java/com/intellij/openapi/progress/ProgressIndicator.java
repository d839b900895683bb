// Stands in for the IntelliJ Platform: progress of one background task.
package com.intellij.openapi.progress;

public class ProgressIndicator {
    private volatile String text;
    private volatile boolean canceled;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public boolean isCanceled() { return canceled; }
    public void cancel() { canceled = true; }
}
