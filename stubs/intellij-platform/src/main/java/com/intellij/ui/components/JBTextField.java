// Stands in for the IntelliJ Platform: a text field that paints a placeholder while empty.
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.JTextField;

/**
 * Paints the placeholder from getEmptyText() in gray at the top-left insets, only while the field
 * is empty.
 */
public class JBTextField extends JTextField {
    private final StatusText emptyText = new StatusText(this);

    public JBTextField() {}

    public StatusText getEmptyText() { return emptyText; }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (getText().isEmpty() && !emptyText.getText().isEmpty()) {
            Insets in = getInsets();
            g.setColor(Color.GRAY);
            g.setFont(getFont());
            g.drawString(emptyText.getText(), in.left, in.top + g.getFontMetrics().getAscent());
        }
    }
}
