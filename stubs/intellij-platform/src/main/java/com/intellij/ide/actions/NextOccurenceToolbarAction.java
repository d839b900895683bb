// Stands in for the IntelliJ Platform: moves the caret of a text view to the next line.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import javax.swing.text.JTextComponent;

public class NextOccurenceToolbarAction extends AnAction {
    private final JTextComponent view;

    public NextOccurenceToolbarAction(JTextComponent view) {
        super("Next Occurrence");
        this.view = view;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
        int next = view.getText().indexOf('\n', view.getCaretPosition());
        if (next >= 0) view.setCaretPosition(next + 1);
    }
}
