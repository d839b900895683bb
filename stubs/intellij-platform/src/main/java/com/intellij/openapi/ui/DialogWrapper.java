// Stands in for the IntelliJ Platform: a dialog and its window.
package com.intellij.openapi.ui;

import java.awt.Window;
import javax.swing.JDialog;

public abstract class DialogWrapper {
    private JDialog dialog;

    private JDialog dialog() {
        if (dialog == null) dialog = new JDialog();
        return dialog;
    }

    public Window getWindow() { return dialog(); }

    public void repaint() { dialog().repaint(); }
}
