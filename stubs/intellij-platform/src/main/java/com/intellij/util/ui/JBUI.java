// Stands in for the IntelliJ Platform: border helpers.
package com.intellij.util.ui;

import java.awt.Color;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

public class JBUI {
    /**
     * Sizes stay unscaled here, unlike the platform, which scales them to the UI scale.
     */
    public static final class Borders {
        private Borders() {}

        public static JBEmptyBorder empty(int vertical, int horizontal) { return new JBEmptyBorder(vertical, horizontal, vertical, horizontal); }

        /** The first border outermost. */
        public static Border compound(Border... borders) {
            Border result = null;
            for (int i = borders.length - 1; i >= 0; i--) result = result == null ? borders[i] : new CompoundBorder(borders[i], result);
            return result;
        }

        public static Border customLine(Color color, int top, int left, int bottom, int right) {
            return new MatteBorder(top, left, bottom, right, color);
        }
    }
}
