/*
 * Wraps a Work callback in a host Backgroundable task and passes its outcome to optional handlers.
 * run catches any Exception from the work and stores it in the volatile failure field. That field
 * is the only state shared between the background thread and the later UI callbacks. onSuccess
 * reads the field once and picks the success handler or the error handler.
 */
package guru.ide;

import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A host background task: the work runs off the UI thread and may throw; then, on the UI thread, onSuccess runs
 * or onError gets the error, and onFinished runs either way.
 */
public final class BackgroundTask extends Task.Backgroundable {

    @NotNull
    private final Handlers handlers;
    /**
     * Written on the background thread in run and read on the UI thread in onSuccess, so it is
     * volatile.
     */
    @Nullable
    private volatile Exception failure;

    public BackgroundTask(@Nullable Project project, @NotNull String title, @NotNull Handlers handlers) {
        super(project, title);
        this.handlers = handlers;
    }

    @Override
    public void run(@NotNull ProgressIndicator indicator) {
        try {
            handlers.work().run();
        } catch (Exception e) {
            failure = e;
        }
    }

    @Override
    public void onSuccess() {
        // Read once into a local so both branches test the same value.
        Exception error = failure;
        // When the matching handler is null, nothing runs; a failure with no onError is not
        // reported.
        if (error == null && handlers.onSuccess() != null) {
            handlers.onSuccess().run();
        } else if (error != null && handlers.onError() != null) {
            handlers.onError().accept(error);
        }
    }

    @Override
    public void onFinished() {
        if (handlers.onFinished() != null) {
            handlers.onFinished().run();
        }
    }

    @NotNull
    public static Handlers withHandlers(@Nullable Runnable onSuccess, @Nullable Consumer<Throwable> onError,
                                        @Nullable Runnable onFinished, @NotNull Work work) {
        return new Handlers(onSuccess, onError, onFinished, work);
    }

    public record Handlers(@Nullable Runnable onSuccess, @Nullable Consumer<Throwable> onError,
                           @Nullable Runnable onFinished, @NotNull Work work) {
    }

    @FunctionalInterface
    public interface Work {
        void run() throws Exception;
    }
}
