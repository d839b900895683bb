/*
 * Thin lookups of services, one from the application for app-level services such as PluginServices
 * and one from a given project for project-level services such as RepoStore.
 */
package guru.ide;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;

/**
 * Looks up the host's application and project services.
 */
public final class ServiceLocator {

    public static <T> @NotNull T getService(@NotNull Class<T> serviceClass) {
        return ApplicationManager.getApplication().getService(serviceClass);
    }

    public static <T> @NotNull T getService(@NotNull Project project, @NotNull Class<T> serviceClass) {
        return project.getService(serviceClass);
    }

    /**
     * Throws, so even reflective construction fails.
     */
    private ServiceLocator() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
