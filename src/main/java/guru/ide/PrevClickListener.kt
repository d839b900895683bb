/*
 * Restyles the previous-page button on mouse enter, exit and press by installing a new compound
 * border each time: a RoundedBorder with rounded top corners whose fill changes, wrapped around
 * the padding border Pager supplied, so the spacing stays fixed. On press it also asks the owning
 * Pager to go back one page.
 */
package guru.ide

import com.intellij.util.ui.JBEmptyBorder
import com.intellij.util.ui.JBUI
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent

/**
 * Mouse listener for the "previous page" button.
 *
 * Toggles hover/press styling and, on click, navigates to [Pager.currentPage]
 * minus one through the supplied [Pager] callback.
 */
internal class PrevClickListener(
    private val button: BackgroundPanel,
    private val border: JBEmptyBorder,
    private val pager: Pager,
) : MouseAdapter() {
    /**
     * Hover fill; the corner radii copy the resting border Pager builds, so only the colour
     * changes.
     */
    override fun mouseEntered(e: MouseEvent?) {
        button.border = JBUI.Borders.compound(
            RoundedBorder(
                lineColor = UiColors.border(),
                backgroundColor = UiColors.hover(),
                topLeftCorner = 5f,
                topRightCorner = 5f,
                bottomLeftCorner = 0f,
                bottomRightCorner = 0f
            ),
            border
        )
    }

    override fun mouseExited(e: MouseEvent?) {
        button.border = JBUI.Borders.compound(
            RoundedBorder(
                lineColor = UiColors.border(),
                backgroundColor = UiColors.background(),
                topLeftCorner = 5f,
                topRightCorner = 5f,
                bottomLeftCorner = 0f,
                bottomRightCorner = 0f
            ),
            border
        )
    }

    /**
     * A press sets the fill back to the resting colour before navigating.
     */
    override fun mousePressed(e: MouseEvent?) {
        button.border = JBUI.Borders.compound(
            RoundedBorder(
                lineColor = UiColors.border(),
                backgroundColor = UiColors.background(),
                topLeftCorner = 5f,
                topRightCorner = 5f,
                bottomLeftCorner = 0f,
                bottomRightCorner = 0f
            ),
            border
        )
        // Pager attaches this listener only when currentPage is not 1, so page 4 becomes
        // onClick(3) and page 0 is never requested.
        pager.onClick(pager.currentPage - 1)
    }
}
