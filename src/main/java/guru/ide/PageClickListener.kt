package guru.ide

import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent

/**
 * Mouse listener for numbered page buttons within [Pager].
 *
 * Drives hover/press colour transitions and dispatches the selected page
 * number back through [Pager.onClick] when the button is pressed.
 */
internal class PageClickListener(
    private val button: BackgroundPanel,
    private val pager: Pager,
    private val pageNumber: Int,
) : MouseAdapter() {
    /**
     * Attached only to real page numbers other than the current page, so ELLIPSIS and the current
     * page are never dispatched.
     */
    override fun mouseEntered(e: MouseEvent?) {
        button.background = UiColors.hover()
    }

    override fun mouseExited(e: MouseEvent?) {
        button.background = UiColors.background()
    }

    /**
     * Fires on press, restoring the normal colour before passing pageNumber to onClick.
     */
    override fun mousePressed(e: MouseEvent?) {
        button.background = UiColors.background()
        pager.onClick(pageNumber)
    }
}
