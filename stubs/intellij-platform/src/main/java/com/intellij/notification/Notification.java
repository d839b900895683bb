// Stands in for the IntelliJ Platform: a notification with actions, shown by the host.
package com.intellij.notification;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.standin.Host;
import java.util.ArrayList;
import java.util.List;

public class Notification {
    private final String title;
    private final String content;
    private final NotificationType type;
    private final List<AnAction> actions = new ArrayList<>();
    private volatile boolean expired;

    public Notification(String title, String content, NotificationType type) {
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public Notification addAction(AnAction action) {
        actions.add(action);
        return this;
    }

    /** Records it for the project, prints it and shows it in the host frame. */
    public void notify(Project project) {
        NotificationsManager.getNotificationsManager().add(this, project);
        Host.notified(this);
    }

    public void expire() { expired = true; }

    public boolean isExpired() { return expired; }

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public NotificationType getType() { return type; }
    public List<AnAction> getActions() { return actions; }
}
