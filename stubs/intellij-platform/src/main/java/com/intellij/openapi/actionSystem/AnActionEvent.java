// Stands in for the IntelliJ Platform: the context of one action update or invocation.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import java.awt.event.InputEvent;

public class AnActionEvent {
    private final DataContext dataContext;
    private final Presentation presentation;

    public AnActionEvent(DataContext dataContext, Presentation presentation) {
        this.dataContext = dataContext;
        this.presentation = presentation;
    }

    /** An event with a copy of the action's template presentation. */
    public static AnActionEvent createFromAnAction(AnAction action, InputEvent event, String place, DataContext context) {
        return new AnActionEvent(context, action.getTemplatePresentation().clone());
    }

    public Presentation getPresentation() { return presentation; }

    public Project getProject() { return dataContext.getData(CommonDataKeys.PROJECT); }
}
