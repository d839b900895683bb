// Stands in for the IntelliJ Platform: a tool window, a tabbed view of its contents.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import com.intellij.standin.Host;
import com.intellij.ui.content.ContentManager;
import java.awt.BorderLayout;
import javax.swing.JComponent;

public class ToolWindow {
    private final ContentManager contentManager;
    private final JComponent component;
    private volatile boolean visible;

    ToolWindow(Project project, boolean canCloseContent) {
        this.contentManager = new ContentManager(canCloseContent);
        this.component = new Host.ProjectPanel(project);
        component.add(contentManager.getComponent(), BorderLayout.CENTER);
    }

    public ContentManager getContentManager() { return contentManager; }

    /** The tabs of the contents, inside a panel that answers the project. */
    public JComponent getComponent() { return component; }

    public boolean isVisible() { return visible; }

    public void show() {
        visible = true;
        Host.toolWindowShown(this);
    }
}
