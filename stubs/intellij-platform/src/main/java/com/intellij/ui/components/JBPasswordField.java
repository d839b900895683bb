// Stands in for the IntelliJ Platform: a password field.
package com.intellij.ui.components;

import javax.swing.JPasswordField;

public class JBPasswordField extends JPasswordField {
    public JBPasswordField() {}
}
