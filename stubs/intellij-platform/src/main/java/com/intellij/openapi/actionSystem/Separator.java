// Stands in for the IntelliJ Platform: a separator between actions.
package com.intellij.openapi.actionSystem;

public class Separator extends AnAction {
    @Override
    public void actionPerformed(AnActionEvent e) {}
}
