// Stands in for the IntelliJ Platform: a colour with a light and a dark variant (dark when -Dstandin.dark=true).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
    public JBColor(int light, int dark) { super(Boolean.getBoolean("standin.dark") ? dark : light); }
}
