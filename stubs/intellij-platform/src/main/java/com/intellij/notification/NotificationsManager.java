// Stands in for the IntelliJ Platform: keeps the notified notifications.
package com.intellij.notification;

import com.intellij.openapi.project.Project;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationsManager {
    private static final NotificationsManager INSTANCE = new NotificationsManager();
    private final List<Object[]> notified = new ArrayList<>();

    public static NotificationsManager getNotificationsManager() { return INSTANCE; }

    synchronized void add(Notification n, Project project) { notified.add(new Object[]{n, project}); }

    /** The notified, not expired notifications of that class for the project (any project when null). */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Notification> T[] getNotificationsOfType(Class<T> cls, Project project) {
        List<T> out = new ArrayList<>();
        for (Object[] entry : notified) {
            Notification n = (Notification) entry[0];
            if (cls.isInstance(n) && !n.isExpired() && (project == null || Objects.equals(project, entry[1]))) out.add(cls.cast(n));
        }
        return out.toArray((T[]) Array.newInstance(cls, 0));
    }
}
