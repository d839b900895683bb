// Stands in for the IntelliJ Platform: a notification group that makes notifications.
package com.intellij.notification;

public class NotificationGroup {
    NotificationGroup() {}

    public Notification createNotification(String title, String content, NotificationType type) {
        return new Notification(title, content, type);
    }
}
