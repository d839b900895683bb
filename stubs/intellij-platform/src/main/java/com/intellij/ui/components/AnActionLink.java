// Stands in for the IntelliJ Platform: a link that runs an action with data from its component tree.
package com.intellij.ui.components;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class AnActionLink extends ActionLink {
    public AnActionLink(AnAction action, String place) {
        setText(action.getTemplatePresentation().getText());
        addActionListener(e -> {
            AnActionEvent event = AnActionEvent.createFromAnAction(action, null, place, DataManager.getInstance().getDataContext(this));
            action.update(event);
            if (event.getPresentation().isEnabled()) action.actionPerformed(event);
        });
    }
}
