// Stands in for the IntelliJ Platform: a panel.
package com.intellij.ui.components;

import javax.swing.JPanel;

public class JBPanel<T extends JBPanel> extends JPanel {
    public JBPanel() {}
}
