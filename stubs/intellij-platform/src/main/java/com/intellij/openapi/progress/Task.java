// Stands in for the IntelliJ Platform: a task run in the background, with callbacks on the EDT.
package com.intellij.openapi.progress;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;

public abstract class Task {
    protected final Project myProject;
    private final String title;
    private final boolean canBeCancelled;

    protected Task(Project project, String title, boolean canBeCancelled) {
        this.myProject = project;
        this.title = title;
        this.canBeCancelled = canBeCancelled;
    }

    public abstract void run(ProgressIndicator indicator);

    public void onSuccess() {}
    public void onCancel() {}
    public void onFinished() {}

    public void onThrowable(Throwable error) { Logger.getInstance(getClass()).error(title + " failed", error); }

    public Project getProject() { return myProject; }
    public String getTitle() { return title; }

    public abstract static class Backgroundable extends Task {
        public Backgroundable(Project project, String title) { this(project, title, true); }

        public Backgroundable(Project project, String title, boolean canBeCancelled) { super(project, title, canBeCancelled); }
    }
}
