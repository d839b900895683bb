// Stands in for the IntelliJ Platform: a label.
package com.intellij.ui.components;

import javax.swing.JLabel;

public class JBLabel extends JLabel {
    public JBLabel() {}
}
