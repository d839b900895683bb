// Stands in for the IntelliJ Platform: the context of one action update or invocation.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import java.awt.event.InputEvent;

public class AnActionEvent {
    private final DataContext dataContext;
    private final Presentation presentation;
    private final String place;
    private final InputEvent inputEvent;

    public AnActionEvent(DataContext dataContext, Presentation presentation, String place, InputEvent inputEvent) {
        this.dataContext = dataContext != null ? dataContext : id -> null;
        this.presentation = presentation;
        this.place = place;
        this.inputEvent = inputEvent;
    }

    /** An event with a copy of the action's template presentation. */
    public static AnActionEvent createFromAnAction(AnAction action, InputEvent event, String place, DataContext context) {
        return new AnActionEvent(context, action.getTemplatePresentation().clone(), place, event);
    }

    public Presentation getPresentation() { return presentation; }

    public DataContext getDataContext() { return dataContext; }

    public Project getProject() { return dataContext.getData(CommonDataKeys.PROJECT); }

    public String getPlace() { return place; }

    public InputEvent getInputEvent() { return inputEvent; }
}
