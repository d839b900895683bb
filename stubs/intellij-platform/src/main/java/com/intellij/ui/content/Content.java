// Stands in for the IntelliJ Platform: one tab of a tool window.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;
import javax.swing.JComponent;

public class Content {
    private final JComponent component;
    private final String displayName;
    private String helpId;
    private boolean closeable = true;
    private Disposable disposer;
    ContentManager manager;

    Content(JComponent component, String displayName) {
        this.component = component;
        this.displayName = displayName;
    }

    public JComponent getComponent() { return component; }
    public String getDisplayName() { return displayName; }
    public String getHelpId() { return helpId; }
    public void setHelpId(String helpId) { this.helpId = helpId; }
    public boolean isCloseable() { return closeable; }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
        if (manager != null) manager.refresh(this);
    }

    public void setDisposer(Disposable disposer) { this.disposer = disposer; }


    /**
     * The disposer is called directly here, not through the platform's Disposer tree, so anything
     * registered under it is not disposed.
     */
    void dispose() { if (disposer != null) disposer.dispose(); }
}
