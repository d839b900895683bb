// Stands in for the IntelliJ Platform: a button that looks like a link.
package com.intellij.ui.components;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.image.BufferedImage;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public class ActionLink extends JButton {
    public ActionLink() {
        setBorderPainted(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setMargin(new java.awt.Insets(0, 0, 0, 0));
        setForeground(new Color(0x2470B3));
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    /** A blank placeholder icon after the text. */
    public void setExternalLinkIcon() {
        setIcon(new ImageIcon(new BufferedImage(12, 12, BufferedImage.TYPE_INT_ARGB)));
        setHorizontalTextPosition(SwingConstants.LEADING);
    }
}
