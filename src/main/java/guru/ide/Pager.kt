/*
 * Lays out a horizontal pagination bar: a previous button, one button for each entry that
 * pageRange computes around the current page, and a next button. The page numbers are fixed when a
 * Pager is made, so the bar never changes itself. Clicks report the target page through onClick,
 * and the caller shows that page by building a new Pager. Buttons that would lead nowhere get no
 * listener, and the prev and next listeners read currentPage and onClick back from this Pager.
 */
package guru.ide

import com.intellij.ui.components.panels.HorizontalLayout
import com.intellij.util.ui.JBEmptyBorder
import com.intellij.util.ui.JBUI
import java.awt.BorderLayout
import javax.swing.JComponent

/**
 * Pagination control with numeric page buttons and previous/next buttons.
 *
 * Shows a sliding window of page numbers around the current page, clamps it
 * at the start/end, and collapses hidden ranges into a single ellipsis entry.
 *
 * @property currentPage 1-based index of the page being viewed.
 * @property totalPages  Total number of pages available.
 * @property onClick     Invoked with the target page number when the user
 *                       selects a different page.
 */
class Pager(
    internal val currentPage: Int,
    private val totalPages: Int,
    internal val onClick: (Int) -> Unit,
) : ComponentBuilder<Pager>() {

    /**
     * currentPage and totalPages are vals, so this always builds the bar for the page fixed at
     * construction.
     */
    override fun createComponent(): JComponent {
        return buildPagerPanel()
    }

    private fun buildPagerPanel(): BackgroundPanel {
        return wrapper { container ->
            container.layout = HorizontalLayout(0)
            container.border = JBUI.Borders.empty(20, 0)
            OpaqueUtil.makeTransparent(container)

            // An empty result, for example with one total page or a currentPage outside
            // 1..totalPages, leaves the container with no buttons.
            val pages = pageRange(currentPage, totalPages)
            if (pages.isNotEmpty()) {
                // One padding instance, 0 vertical and EDGE_GAP horizontal, is shared by every
                // button. It is also handed to the prev and next listeners, so the borders they
                // rebuild keep the same inner spacing.
                val gapBorder: JBEmptyBorder = JBUI.Borders.empty(
                    0,
                    PagerConstants.EDGE_GAP
                )

                container.addBorderPanel(BorderLayout.CENTER) { prev ->
                    prev.apply {
                        // PrevClickListener rebuilds this exact border with other fills, so edits
                        // here must be mirrored there.
                        border = JBUI.Borders.compound(
                            RoundedBorder(
                                lineColor = UiColors.border(),
                                backgroundColor = UiColors.background(),
                                topLeftCorner = 5f,
                                topRightCorner = 5f,
                                bottomLeftCorner = 0f,
                                bottomRightCorner = 0f
                            ),
                            gapBorder
                        )
                        OpaqueUtil.makeTransparent(this)
                        // On page 1 the button is inert and its label is greyed. Because pageRange
                        // returned a non-empty list, the listener's currentPage - 1 is never below
                        // 1.
                        if (currentPage != 1) {
                            addMouseListener(
                                PrevClickListener(
                                    button = this,
                                    border = gapBorder,
                                    pager = this@Pager,
                                )
                            )
                        }
                        addLabel {
                            if (currentPage == 1) {
                                foreground = UiColors.disabled()
                            }
                            text = CommonTextBundle.getText(PrevLabelText().toString())
                        }
                    }
                }

                // Ellipsis entries are the value -1 and can appear twice, once on each side of the
                // window; each still gets its own button.
                pages.forEach { pageNumber ->
                    container.addBorderPanel(BorderLayout.CENTER) { button ->
                        button.apply {
                            // Draws lines on the top, bottom and right only, with no left line.
                            border = JBUI.Borders.compound(
                                JBUI.Borders.customLine(
                                    UiColors.border(),
                                    1,
                                    0,
                                    1,
                                    1
                                ),
                                gapBorder
                            )
                            // ELLIPSIS is -1 and can never equal a currentPage that passed
                            // pageRange, so the dots get the normal fill.
                            setBackgroundColor(if (pageNumber == currentPage) {
                                UiColors.selected()
                            } else {
                                UiColors.background()
                            })
                            // Only real pages other than the current one are clickable.
                            if (pageNumber != PagerConstants.ELLIPSIS && pageNumber != currentPage) {
                                addMouseListener(
                                    PageClickListener(
                                        button = this,
                                        pager = this@Pager,
                                        pageNumber = pageNumber,
                                    )
                                )
                            }
                            addLabel {
                                // The dots use a fixed bundle key; real pages show their number as
                                // digits.
                                text = if (pageNumber == PagerConstants.ELLIPSIS) {
                                    CommonTextBundle.getText(
                                        "common.pager.label.dots"
                                    )
                                } else {
                                    pageNumber.toString()
                                }
                            }
                        }
                    }
                }

                container.addBorderPanel(BorderLayout.CENTER) { next ->
                    next.apply {
                        // NextClickListener repeats this border with other fills, so edits here
                        // must be mirrored there.
                        border = JBUI.Borders.compound(
                            RoundedBorder(
                                lineColor = UiColors.border(),
                                backgroundColor = UiColors.background(),
                                topLeftCorner = 0f,
                                topRightCorner = 0f,
                                bottomLeftCorner = 5f,
                                bottomRightCorner = 5f,
                                side = RoundedBorder.Side.LEFT
                            ),
                            gapBorder
                        )
                        OpaqueUtil.makeTransparent(this)
                        // On the last page the button is inert and greyed, so the listener's
                        // currentPage + 1 never exceeds totalPages.
                        if (currentPage != totalPages) {
                            addMouseListener(
                                NextClickListener(
                                    button = this,
                                    border = gapBorder,
                                    pager = this@Pager,
                                )
                            )
                        }
                        addLabel {
                            if (currentPage == totalPages) {
                                foreground = UiColors.disabled()
                            }
                            text = CommonTextBundle.getText(NextLabelText().toString())
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Sliding-window page numbers to render, or an empty list when no pager is needed. */
        private fun pageRange(currentPage: Int, totalPages: Int): List<Int> {
            // With FIRST_PAGE 1 and SIDE_PAGES 4, a currentPage of 0, page 6 of 5, or totalPages 1
            // each yield an empty list.
            return when {
                currentPage <= 0 ||
                    currentPage > totalPages ||
                    totalPages <= PagerConstants.FIRST_PAGE -> emptyList()

                // Two to five pages are listed in full with no dots; for example, four pages give
                // 1, 2, 3, 4.
                totalPages < 6 ->
                    (PagerConstants.FIRST_PAGE..totalPages).toList()

                else -> buildList {
                    add(PagerConstants.FIRST_PAGE)
                    // Leading dots appear only from page 7 on. At page 6 the window starts at 2
                    // and joins page 1 directly.
                    if (currentPage > 6) add(PagerConstants.ELLIPSIS)
                    // The window spans up to four pages on either side but is clamped to
                    // 2..totalPages-1, so it never repeats the first or last page. Page 10 of 20
                    // gives 6..14, and page 1 of 20 gives 2..5.
                    val windowStart = maxOf(
                        currentPage - PagerConstants.SIDE_PAGES,
                        PagerConstants.FIRST_PAGE + 1
                    )
                    val windowEnd = minOf(
                        currentPage + PagerConstants.SIDE_PAGES,
                        totalPages - PagerConstants.FIRST_PAGE
                    )
                    addAll(windowStart..windowEnd)
                    // Trailing dots appear while currentPage is below totalPages - 5. Page 10 of
                    // 20 yields 1, dots, 6 to 14, dots, 20, while page 15 of 20 yields 1, dots, 11
                    // to 19, 20.
                    if (currentPage < totalPages - 5) {
                        add(PagerConstants.ELLIPSIS)
                    }
                    add(totalPages)
                }
            }
        }
    }
}
