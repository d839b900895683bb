/*
 * Paints a one-pixel anti-aliased rounded outline, optionally filled, for Swing components. The
 * primary constructor uses one arc for all corners and no fill, while the secondary constructors
 * set per-corner arcs, a background fill and an optional open left side. paintBorder builds an
 * outer path from the component's size and an inner path inset by one pixel, fills the inner one
 * with the background, and then fills the ring between them with the line color. It restores the
 * graphics color and the anti-alias hint afterwards.
 */
package guru.ide

import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.Shape
import java.awt.geom.Area
import java.awt.geom.Path2D
import javax.swing.border.LineBorder

class RoundedBorder(private val borderColor: Color, private val arc: Float) : LineBorder(borderColor, 1) {

    /**
     * Corner arcs clockwise from the top left. Only the forms below add a fill and an open side.
     */
    private var corners = floatArrayOf(arc, arc, arc, arc)
    private var fillColor: Color? = null
    private var side: Side? = null

    /**
     * The side drawn without a line, where the neighbouring component already draws one.
     */
    enum class Side { LEFT }

    constructor(backgroundColor: Color, lineColor: Color, arc: Float) : this(backgroundColor, lineColor, arc, arc, arc, arc)

    constructor(
        backgroundColor: Color,
        lineColor: Color,
        topLeftCorner: Float,
        topRightCorner: Float,
        bottomLeftCorner: Float,
        bottomRightCorner: Float,
        side: Side? = null,
    ) : this(lineColor, topLeftCorner) {
        // The parameters take bottom left before bottom right, but the array is stored clockwise,
        // so the last two are swapped here to match the order shape destructures.
        corners = floatArrayOf(topLeftCorner, topRightCorner, bottomRightCorner, bottomLeftCorner)
        fillColor = backgroundColor
        this.side = side
    }

    override fun paintBorder(c: Component?, g: Graphics?, x: Int, y: Int, width: Int, height: Int) {
        if (c == null || g !is Graphics2D) {
            return
        }
        // The previous hint and color are saved because the Graphics object is shared with the
        // rest of the component's painting.
        val oldRenderingHint = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING)
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
        val oldColor = g.color

        val componentSize = Rectangle(c.size)

        val outerShape = shape(0f, 0f, componentSize.width.toFloat(), componentSize.height.toFloat())
        // With LEFT the inner shape starts at x 0 instead of 1, so the ring has no left line; for
        // a width of 100 the inner shape spans 0 to 99 instead of 1 to 99.
        val left = if (side == Side.LEFT) 0f else 1f
        val innerArea = Area(shape(left, 1f, componentSize.width - 1f - left, componentSize.height - 2f))
        // The fill covers only the inner area, so it never paints over the ring drawn next.
        fillColor?.let {
            g.color = it
            g.fill(innerArea)
        }
        g.color = borderColor
        // A one-pixel rounded ring: the outer shape minus the inset inner shape
        val area = Area(outerShape).apply {
            subtract(innerArea)
        }
        g.fill(area)
        g.color = oldColor
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRenderingHint)
    }

    // A rectangle whose corners take their own arcs
    private fun shape(x: Float, y: Float, w: Float, h: Float): Shape = Path2D.Float().apply {
        // Each arc is halved, so an arc of 8 starts the curve 4 pixels from the corner, which
        // serves as the quadratic control point.
        val (tl, tr, br, bl) = corners.map { it / 2 }
        moveTo(x + tl, y)
        lineTo(x + w - tr, y)
        quadTo(x + w, y, x + w, y + tr)
        lineTo(x + w, y + h - br)
        quadTo(x + w, y + h, x + w - br, y + h)
        lineTo(x + bl, y + h)
        quadTo(x, y + h, x, y + h - bl)
        lineTo(x, y + tl)
        quadTo(x, y, x + tl, y)
        closePath()
    }

}
