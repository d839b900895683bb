// Stands in for the IntelliJ Platform: runs tasks on a pooled thread, then their callbacks on the EDT.
package com.intellij.openapi.progress;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;

public class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() { return INSTANCE; }

    /** run(indicator), then onSuccess, onThrowable or onCancel (when canceled), then onFinished. */
    public void run(Task task) {
        Application app = ApplicationManager.getApplication();
        ProgressIndicator indicator = new ProgressIndicator();
        app.executeOnPooledThread(() -> {
            Throwable error = null;
            try {
                task.run(indicator);
            } catch (Throwable t) {
                error = t;
            }
            Throwable failure = error;
            app.invokeLater(() -> {
                try {
                    if (failure != null) task.onThrowable(failure);
                    else task.onSuccess();
                } finally {
                    task.onFinished();
                }
            });
        });
    }
}
