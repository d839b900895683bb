// Stands in for the IntelliJ Platform: a button showing one action's presentation and running it.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import java.awt.Dimension;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Here the button is a Swing JButton with its own look. The platform's ActionButton is a plain
 * JComponent that paints itself.
 */
public class ActionButton extends JButton {
    private final AnAction action;
    private final Presentation presentation;

    public ActionButton(AnAction action, Presentation presentation, String place, Dimension minimumSize) {
        this.action = action;
        this.presentation = presentation;
        setMinimumSize(minimumSize);
        setMargin(new Insets(2, 2, 2, 2));
        setFocusable(false);
        sync(null);
        presentation.addPropertyChangeListener(this::sync);
        addActionListener(e -> click());
        updateAction();
    }

    /** Follows the presentation: the whole of it at first, then each changed property. */
    private void sync(PropertyChangeEvent e) {
        String p = e == null ? null : e.getPropertyName();
        if (p == null || p.equals("enabled")) setEnabled(presentation.isEnabled());
        if (p == null || p.equals("visible")) setVisible(presentation.isVisible());
        setIcon(presentation.getIcon());
        // Text appears only when there is no icon. The platform's ActionButton shows only the
        // icon, and a button showing text needs ActionButtonWithText.
        setText(presentation.getIcon() == null ? presentation.getText() : null);
        String d = presentation.getDescription();
        setToolTipText(d == null ? presentation.getText() : presentation.getText() + " - " + d);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize(), min = getMinimumSize();
        return new Dimension(Math.max(d.width, min.width), Math.max(d.height, min.height));
    }

    @Override
    public void addNotify() {
        super.addNotify();
        updateAction();
    }

    private ActionToolbarImpl toolbar() {
        return (ActionToolbarImpl) SwingUtilities.getAncestorOfClass(ActionToolbarImpl.class, this);
    }

    private AnActionEvent event() {
        ActionToolbarImpl toolbar = toolbar();
        DataContext context = toolbar != null ? toolbar.getDataContext() : DataManager.getInstance().getDataContext(this);
        return new AnActionEvent(context, presentation);
    }

    private void updateAction() { action.update(event()); }

    /** Updates the action, runs it when enabled, then updates again (the whole toolbar when in one). */
    public void click() {
        AnActionEvent e = event();
        action.update(e);
        if (presentation.isEnabled()) action.actionPerformed(e);
        ActionToolbarImpl toolbar = toolbar();
        if (toolbar != null) toolbar.updateActions();
        else updateAction();
    }
}
