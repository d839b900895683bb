// Stands in for the IntelliJ Platform: a named group that makes notifications.
package com.intellij.notification;

public class NotificationGroup {
    private final String id;

    NotificationGroup(String id) { this.id = id; }

    public Notification createNotification(String title, String content, NotificationType type) {
        return new Notification(id, title, content, type);
    }
}
