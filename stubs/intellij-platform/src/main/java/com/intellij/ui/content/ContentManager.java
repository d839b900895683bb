// Stands in for the IntelliJ Platform: the contents of a tool window, shown as tabs (closeable ones with a close button).
package com.intellij.ui.content;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ContentManager {
    private final boolean canCloseContents;
    private final List<Content> contents = new ArrayList<>();
    private final List<ContentManagerListener> listeners = new ArrayList<>();
    private final Map<Content, JButton> closeButtons = new HashMap<>();
    private final JTabbedPane tabs = new JTabbedPane();

    public ContentManager(boolean canCloseContents) {
        this.canCloseContents = canCloseContents;
    }

    public JComponent getComponent() { return tabs; }

    /**
     * Listeners never get contentAdded here, unlike the platform, which fires it for each added
     * content.
     */
    public void addContent(Content content) {
        content.manager = this;
        contents.add(content);
        int i = contents.size() - 1;
        tabs.addTab(content.getDisplayName(), content.getComponent());
        JPanel head = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        head.setOpaque(false);
        head.add(new JLabel(content.getDisplayName()));
        JButton close = new JButton("\u00d7");
        close.setBorder(BorderFactory.createEmptyBorder());
        close.setContentAreaFilled(false);
        close.setToolTipText("Close");
        close.addActionListener(e -> removeContent(content, true));
        head.add(close);
        tabs.setTabComponentAt(i, head);
        closeButtons.put(content, close);
        refresh(content);
    }

    void refresh(Content content) {
        JButton close = closeButtons.get(content);
        if (close != null) close.setVisible(canCloseContents && content.isCloseable());
    }

    /** Fires contentRemoved, then disposes the content's disposer when asked to. */
    public boolean removeContent(Content content, boolean dispose) {
        // No contentRemoveQuery is fired first, so unlike the platform, listeners cannot veto the
        // removal.
        int i = contents.indexOf(content);
        if (i < 0) return false;
        contents.remove(i);
        closeButtons.remove(content);
        tabs.removeTabAt(i);
        content.manager = null;
        fire(ContentManagerListener::contentRemoved, content);
        if (dispose) content.dispose();
        return true;
    }

    public void setSelectedContent(Content content) {
        int i = contents.indexOf(content);
        if (i >= 0) tabs.setSelectedIndex(i);
    }

    public Content getSelectedContent() {
        int i = tabs.getSelectedIndex();
        return i >= 0 && i < contents.size() ? contents.get(i) : null;
    }

    public Content[] getContents() { return contents.toArray(new Content[0]); }

    public int getContentCount() { return contents.size(); }

    public void addContentManagerListener(ContentManagerListener listener) { listeners.add(listener); }

    private void fire(BiConsumer<ContentManagerListener, ContentManagerEvent> call, Content content) {
        ContentManagerEvent event = new ContentManagerEvent(this, content);
        for (ContentManagerListener l : new ArrayList<>(listeners)) call.accept(l, event);
    }
}
