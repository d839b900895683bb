// Stands in for the IntelliJ Platform: a task run in the background, with callbacks on the EDT.
package com.intellij.openapi.progress;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

public abstract class Task {
    private final String title;

    protected Task(Project project, String title) {
        this.title = title;
    }

    public abstract void run(ProgressIndicator indicator);

    public void onSuccess() {}
    public void onFinished() {}

    public void onThrowable(Throwable error) { Logger.getInstance(getClass()).error(title + " failed", error); }

    public abstract static class Backgroundable extends Task {
        public Backgroundable(Project project, String title) { super(project, title); }
    }
}
