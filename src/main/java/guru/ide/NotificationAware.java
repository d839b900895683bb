package guru.ide;

import com.intellij.notification.Notification;

import org.jetbrains.annotations.Nullable;

/**
 * An action offered on a notification, which it may expire once it has done its work.
 */
public interface NotificationAware {

    void setNotification(@Nullable Notification notification);
}
