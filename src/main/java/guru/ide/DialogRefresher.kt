/*
 * Revalidates the layout of the dialog's window, then repaints the dialog so that component
 * changes become visible.
 */
package guru.ide

import com.intellij.openapi.ui.DialogWrapper

fun refreshDialog(wrapper: DialogWrapper) {
    wrapper.window.revalidate()
    wrapper.repaint()
}
