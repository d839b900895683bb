/*
 * Creates a new Notifier on every call; a Notifier holds nothing but the project, so callers need
 * not keep one.
 */
package guru.ide;

import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

public final class NotifierFactory {

    @NotNull
    public static Notifier getNotifier(@NotNull Project project) {
        return new Notifier(project);
    }

    private NotifierFactory() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
