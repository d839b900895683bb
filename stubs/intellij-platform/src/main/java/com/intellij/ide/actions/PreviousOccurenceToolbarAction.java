// Stands in for the IntelliJ Platform: moves the caret of a text view to the previous line.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import javax.swing.text.JTextComponent;

public class PreviousOccurenceToolbarAction extends AnAction {
    private final JTextComponent view;

    public PreviousOccurenceToolbarAction(JTextComponent view) {
        super("Previous Occurrence");
        this.view = view;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
        String text = view.getText();
        int lineEnd = text.lastIndexOf('\n', view.getCaretPosition() - 1);
        view.setCaretPosition(lineEnd < 0 ? 0 : text.lastIndexOf('\n', lineEnd - 1) + 1);
    }
}
