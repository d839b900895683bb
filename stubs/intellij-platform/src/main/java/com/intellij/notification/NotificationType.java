// Stands in for the IntelliJ Platform: severity of a notification.
package com.intellij.notification;

public enum NotificationType { INFORMATION, ERROR }
