package guru.ide;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationGroupManager;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the plug-in's notifications in one project.
 */
public final class Notifier {

    /**
     * The notification group plugin.xml registers.
     */
    @NotNull
    private static final String GROUP_ID = "GitLab Pipelines";

    @NotNull
    private final Project project;

    Notifier(@NotNull Project project) {
        this.project = project;
    }

    /**
     * The action, when given, is offered on the notification; one that is NotificationAware gets the notification.
     */
    public void show(@NotNull String title, @NotNull String content, @Nullable AnAction action) {
        notify(title, content, NotificationType.INFORMATION, action);
    }

    /**
     * Each error it accepts is notified under the title, with the description and the error's message.
     */
    @NotNull
    public Consumer<Throwable> createConsumer(@NotNull String title, @NotNull String description) {
        return error -> notify(title, description + System.lineSeparator() + error.getMessage(), NotificationType.ERROR, null);
    }

    private void notify(@NotNull String title, @NotNull String content, @NotNull NotificationType type, @Nullable AnAction action) {
        Notification notification = NotificationGroupManager.getInstance()
                .getNotificationGroup(GROUP_ID)
                .createNotification(title, content, type);
        if (action != null) {
            notification.addAction(action);
            if (action instanceof NotificationAware aware) {
                aware.setNotification(notification);
            }
        }
        notification.notify(project);
    }
}
