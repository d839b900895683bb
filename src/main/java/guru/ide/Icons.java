/*
 * Returns a square icon of a given side, painting the source through a scaled copy of the Graphics
 * when its size differs.
 */
package guru.ide;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class Icons {

    /**
     * The icon drawn in a square of the given side, in pixels; an icon of that size already comes back as is.
     */
    @NotNull
    public static Icon sized(@NotNull Icon icon, long size) {
        // The long is narrowed to int, so a value outside the int range wraps around.
        int side = (int) size;
        if (icon.getIconWidth() == side && icon.getIconHeight() == side) {
            return icon;
        }
        return new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                // Drawing on a copy keeps the translate and scale off the caller's Graphics;
                // dispose releases the copy.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.translate(x, y);
                // Width and height scale separately, so a non-square icon is stretched; a 32×16
                // icon sized to 16 scales by 0.5 and 1.0.
                g2.scale((double) side / icon.getIconWidth(), (double) side / icon.getIconHeight());
                icon.paintIcon(c, g2, 0, 0);
                g2.dispose();
            }

            @Override
            public int getIconWidth() {
                return side;
            }

            @Override
            public int getIconHeight() {
                return side;
            }
        };
    }

    private Icons() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
