// Stands in for the IntelliJ Platform: a tool window, a tabbed view of its contents.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import com.intellij.standin.Host;
import com.intellij.ui.content.ContentManager;
import java.awt.BorderLayout;
import javax.swing.JComponent;

public class ToolWindow {
    private final String id;
    private final ContentManager contentManager;
    private final JComponent component;
    private volatile boolean visible;

    ToolWindow(Project project, String id, boolean canCloseContent, ToolWindowAnchor anchor) {
        this.id = id;
        this.contentManager = new ContentManager(canCloseContent);
        this.component = new Host.ProjectPanel(project);
        component.add(contentManager.getComponent(), BorderLayout.CENTER);
    }

    public String getId() { return id; }

    public ContentManager getContentManager() { return contentManager; }

    /** The tabs of the contents, inside a panel that answers the project. */
    public JComponent getComponent() { return component; }

    public boolean isVisible() { return visible; }

    public void show() { show(null); }

    /** Marks it visible, brings its tab forward in the host frame, then runs the callback. */
    public void show(Runnable onShown) {
        visible = true;
        Host.toolWindowShown(this);
        if (onShown != null) onShown.run();
    }
}
