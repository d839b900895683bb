/*
 * Marks a component as non-opaque. The same call is offered as an extension function and as an
 * object function.
 */
package guru.ide

import javax.swing.JComponent

fun JComponent.makeTransparent() {
    isOpaque = false
}

object OpaqueUtil {
    fun makeTransparent(component: JComponent) = component.makeTransparent()
}
