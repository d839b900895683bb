package guru.ide

import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.geom.Area
import java.awt.geom.RoundRectangle2D
import javax.swing.border.LineBorder

class RoundedBorder(private val borderColor: Color, private val arc: Float) : LineBorder(borderColor, 1) {

    override fun paintBorder(c: Component?, g: Graphics?, x: Int, y: Int, width: Int, height: Int) {
        // Without a component or a Graphics2D context no border is drawn.
        if (c == null || g !is Graphics2D) {
            return
        }
        // Antialiasing and colour are restored at the end because this Graphics is reused for
        // later painting.
        val oldRenderingHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING)
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        val oldPaint = g.color

        // The ring is drawn from the component's own size at 0,0, not from the x, y, width and
        // height passed in.
        val componentSize = Rectangle(c.size)

        g.color = borderColor
        val shape2 = RoundRectangle2D.Float(0f, 0f, componentSize.width.toFloat(), componentSize.height.toFloat(), arc, arc)
        // Example: a 100x30 component gives a 100x30 outer shape and a 98x28 inner shape at 1,1.
        val space2 = Area(RoundRectangle2D.Float(1f, 1f, componentSize.width - 2f, componentSize.height - 2f, arc, arc))
        // A one-pixel rounded ring: the outer shape minus the inset inner shape
        val area = Area(shape2).apply {
            subtract(space2)
        }
        g.fill(area)
        g.color = oldPaint
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRenderingHint)
    }

}
