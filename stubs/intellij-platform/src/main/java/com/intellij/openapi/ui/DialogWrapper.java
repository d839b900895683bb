// Stands in for the IntelliJ Platform: a dialog whose subclass supplies the centre panel.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import java.awt.Window;
import javax.swing.JComponent;
import javax.swing.JDialog;

public abstract class DialogWrapper {
    private JDialog dialog;

    protected DialogWrapper(Project project) {}

    protected abstract JComponent createCenterPanel();

    private JDialog dialog() {
        if (dialog == null) dialog = new JDialog();
        return dialog;
    }

    /** Puts the centre panel into the dialog. */
    protected void init() {
        dialog().setContentPane(createCenterPanel());
        dialog.pack();
    }

    public void show() { dialog().setVisible(true); }

    public Window getWindow() { return dialog(); }

    public void repaint() { dialog().repaint(); }
}
