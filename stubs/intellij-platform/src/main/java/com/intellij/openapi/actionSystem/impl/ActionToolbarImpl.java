// Stands in for the IntelliJ Platform: toolbar panel with one component per action, updated every 300 ms while showing.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.actionSystem.ex.CustomComponentAction;
import java.awt.Dimension;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;

public class ActionToolbarImpl extends JPanel implements ActionToolbar {
    private final Map<AnAction, Presentation> presentations = new LinkedHashMap<>();
    private final Timer timer = new Timer(300, e -> { if (isShowing()) updateActions(); });
    private JComponent target;

    public ActionToolbarImpl(String place, ActionGroup group, boolean horizontal) {
        setLayout(new BoxLayout(this, horizontal ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
        // The group's children are read once, here, so actions added to the group later never
        // appear. The platform's toolbar expands its group again on each update.
        for (AnAction action : group.getChildren(AnActionEvent.createFromAnAction(group, null, place, getDataContext()))) {
            if (action instanceof Separator) {
                add(Box.createRigidArea(new Dimension(6, 6)));
                continue;
            }
            Presentation p = action.getTemplatePresentation().clone();
            presentations.put(action, p);
            add(action instanceof CustomComponentAction ? ((CustomComponentAction) action).createCustomComponent(p, place)
                    : new ActionButton(action, p, place, DEFAULT_MINIMUM_BUTTON_SIZE));
        }
        updateActions();
    }

    @Override
    public JComponent getComponent() { return this; }

    @Override
    public void setTargetComponent(JComponent component) { target = component; }

    /** The target component's data context when one is set, else the toolbar's own. */
    public DataContext getDataContext() { return DataManager.getInstance().getDataContext(target != null ? target : this); }

    /** Runs every action's update with its own presentation. */
    public void updateActions() {
        DataContext context = getDataContext();
        presentations.forEach((action, p) -> action.update(new AnActionEvent(context, p)));
    }

    @Override
    public void addNotify() {
        super.addNotify();
        updateActions();
        timer.start();
    }

    @Override
    public void removeNotify() {
        timer.stop();
        super.removeNotify();
    }
}
