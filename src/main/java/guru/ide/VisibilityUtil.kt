/*
 * Answers whether a screen point, taken from a mouse event or the current pointer, lies inside a
 * showing component's bounds on screen, and also offers a right-button check.
 */
package guru.ide

import java.awt.Component
import java.awt.MouseInfo
import java.awt.Point
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities

object VisibilityUtil {

    fun isMouseOver(event: MouseEvent, component: Component?): Boolean {
        return containsPoint(event.locationOnScreen, component)
    }

    fun isPointerOver(component: Component?): Boolean {
        val pointerInfo = MouseInfo.getPointerInfo()
        // getPointerInfo can return null, and containsPoint then reports false.
        return containsPoint(pointerInfo?.location, component)
    }

    private fun containsPoint(point: Point?, component: Component?): Boolean {
        // The isShowing check must come first, because locationOnScreen throws for a component
        // that is not on screen.
        if (point == null || component == null || !component.isShowing) {
            return false
        }
        val bounds = component.bounds
        // bounds is relative to the parent, so it is moved to screen coordinates to compare with
        // the screen point.
        bounds.setLocation(component.locationOnScreen)
        return bounds.contains(point)
    }

    fun isRightClick(event: MouseEvent): Boolean {
        return SwingUtilities.isRightMouseButton(event)
    }

}
