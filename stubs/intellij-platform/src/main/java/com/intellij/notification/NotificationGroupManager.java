// Stands in for the IntelliJ Platform: notification groups by id (unknown ids are made on demand).
package com.intellij.notification;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationGroupManager {
    private static final NotificationGroupManager INSTANCE = new NotificationGroupManager();
    private final Map<String, NotificationGroup> groups = new ConcurrentHashMap<>();

    public static NotificationGroupManager getInstance() { return INSTANCE; }

    public NotificationGroup getNotificationGroup(String id) { return groups.computeIfAbsent(id, k -> new NotificationGroup()); }
}
