// Stands in for the IntelliJ Platform: the tool windows of one project.
package com.intellij.openapi.wm;

import com.intellij.openapi.project.Project;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ToolWindowManager {
    private final Project project;
    private final Map<String, ToolWindow> windows = new ConcurrentHashMap<>();

    private ToolWindowManager(Project project) { this.project = project; }

    public static ToolWindowManager getInstance(Project project) { return project.getService(ToolWindowManager.class); }

    public ToolWindow getToolWindow(String id) { return id == null ? null : windows.get(id); }

    public ToolWindow registerToolWindow(String id, boolean canCloseContent) {
        ToolWindow window = new ToolWindow(project, canCloseContent);
        // A repeated id silently replaces the old window here, while the platform rejects an id
        // that is already registered.
        windows.put(id, window);
        return window;
    }

    public void unregisterToolWindow(String id) { windows.remove(id); }

    public String[] getToolWindowIds() { return windows.keySet().stream().sorted().toArray(String[]::new); }
}
