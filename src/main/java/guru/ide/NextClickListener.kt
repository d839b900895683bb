/*
 * Restyles the next-page button on mouse enter, exit and press by installing a new compound border
 * each time: a RoundedBorder with rounded bottom corners whose fill changes, wrapped around the
 * padding border Pager supplied, so the spacing stays fixed. On press it also asks the owning
 * Pager to move forward one page.
 */
package guru.ide

import com.intellij.util.ui.JBEmptyBorder
import com.intellij.util.ui.JBUI
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent

/**
 * Mouse listener for the "next page" button.
 *
 * Toggles hover/press styling and, on click, navigates to
 * [Pager.currentPage] plus one through the supplied [Pager] callback.
 */
internal class NextClickListener(
    private val button: BackgroundPanel,
    private val border: JBEmptyBorder,
    private val pager: Pager,
) : MouseAdapter() {
    /**
     * Hover fill; the corner radii and side copy the resting border Pager builds, so only the
     * colour changes.
     */
    override fun mouseEntered(e: MouseEvent?) {
        button.border = JBUI.Borders.compound(
            RoundedBorder(
                lineColor = UiColors.border(),
                backgroundColor = UiColors.hover(),
                topLeftCorner = 0f,
                topRightCorner = 0f,
                bottomLeftCorner = 5f,
                bottomRightCorner = 5f,
                side = RoundedBorder.Side.LEFT
            ),
            border
        )
    }

    override fun mouseExited(e: MouseEvent?) {
        button.border = JBUI.Borders.compound(
            RoundedBorder(
                lineColor = UiColors.border(),
                backgroundColor = UiColors.background(),
                topLeftCorner = 0f,
                topRightCorner = 0f,
                bottomLeftCorner = 5f,
                bottomRightCorner = 5f,
                side = RoundedBorder.Side.LEFT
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
                topLeftCorner = 0f,
                topRightCorner = 0f,
                bottomLeftCorner = 5f,
                bottomRightCorner = 5f,
                side = RoundedBorder.Side.LEFT
            ),
            border
        )
        // Pager attaches this listener only when currentPage is not totalPages, so page 3 of 10
        // becomes onClick(4) and no page past the end is requested.
        pager.onClick(pager.currentPage + 1)
    }
}
