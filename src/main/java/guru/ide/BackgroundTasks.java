package guru.ide;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressManager;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the plug-in's background tasks through the host and hands work back to the UI thread.
 */
public final class BackgroundTasks {

    public static void run(@NotNull BackgroundTask task) {
        ProgressManager.getInstance().run(task);
    }

    public static void invokeLater(@NotNull Runnable runnable) {
        ApplicationManager.getApplication().invokeLater(runnable);
    }

    private BackgroundTasks() {
    }
}
