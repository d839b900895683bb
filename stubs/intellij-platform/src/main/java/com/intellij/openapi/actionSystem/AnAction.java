// Stands in for the IntelliJ Platform: a user action with a template presentation.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public abstract class AnAction {
    public static final AnAction[] EMPTY_ARRAY = new AnAction[0];
    private final Presentation templatePresentation = new Presentation();

    public AnAction() {}

    public AnAction(String text) { this(text, null, null); }

    public AnAction(String text, String description, Icon icon) {
        templatePresentation.setText(text);
        templatePresentation.setDescription(description);
        templatePresentation.setIcon(icon);
    }

    public final Presentation getTemplatePresentation() { return templatePresentation; }

    /** Sets the event's presentation; the default leaves it as is. */
    public void update(AnActionEvent e) {}

    public abstract void actionPerformed(AnActionEvent e);

    public ActionUpdateThread getActionUpdateThread() { return ActionUpdateThread.EDT; }
}
