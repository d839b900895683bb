// Stands in for the IntelliJ Platform: a label that looks like a link.
package com.intellij.ui;

import java.awt.Color;
import java.awt.Cursor;
import javax.swing.JLabel;

public class HyperlinkLabel extends JLabel {
    public HyperlinkLabel() {
        setForeground(new Color(0x2470B3));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
