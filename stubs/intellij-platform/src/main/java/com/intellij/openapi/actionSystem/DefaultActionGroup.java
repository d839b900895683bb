// Stands in for the IntelliJ Platform: an action group with a mutable child list.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionGroup extends ActionGroup {
    private final List<AnAction> children = new ArrayList<>();

    public void add(AnAction action) { children.add(action); }

    @Override
    public AnAction[] getChildren(AnActionEvent e) { return children.toArray(EMPTY_ARRAY); }
}
