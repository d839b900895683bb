// Stands in for the IntelliJ Platform: lays visible children left to right at their preferred sizes, centred vertically.
package com.intellij.ui.components.panels;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class HorizontalLayout implements LayoutManager {
    private final int gap;

    public HorizontalLayout(int gap) { this.gap = gap; }

    /**
     * The constraint is ignored, so all children go in one left-to-right run; the platform's
     * layout puts children in LEFT, CENTER or RIGHT groups by it.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {}

    @Override
    public void removeLayoutComponent(Component comp) {}

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets in = parent.getInsets();
        int w = 0, h = 0, n = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            w += d.width;
            h = Math.max(h, d.height);
            n++;
        }
        return new Dimension(w + Math.max(0, n - 1) * gap + in.left + in.right, h + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) { return preferredLayoutSize(parent); }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int x = in.left, h = parent.getHeight() - in.top - in.bottom;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible()) continue;
            Dimension d = c.getPreferredSize();
            int ch = Math.min(d.height, h);
            c.setBounds(x, in.top + (h - ch) / 2, d.width, ch);
            x += d.width + gap;
        }
    }
}
