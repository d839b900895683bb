/*
 * Builds a two-part previous/next pager as a transparent horizontal row of rounded, padded panels,
 * each holding one truncating label. The constructor flags decide, per half, whether the label is
 * greyed out and whether a hover listener is attached. That listener swaps the outline between
 * hover and normal colours and, on press, calls the matching click callback of the owning bar.
 * Label texts are bundle keys rebuilt at run time by PrevLabel and NextLabel. The flags and
 * callbacks are fixed at construction.
 */
package guru.ide

import com.intellij.ui.components.panels.HorizontalLayout
import com.intellij.util.ui.JBEmptyBorder
import com.intellij.util.ui.JBUI
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent

class PaginationBar(
    private val hasPrevPage: Boolean,
    private val hasNextPage: Boolean,
    private val onPrevClick: () -> Unit,
    private val onNextClick: () -> Unit,
) : ComponentBuilder<PaginationBar>() {
    override fun createComponent(): JComponent = buildView()

    /**
     * wrapper supplies the outer BackgroundPanel, and buildLayout fills it in as an extension
     * receiver.
     */
    private fun buildView(): BackgroundPanel = wrapper { it.buildLayout() }

    private fun BackgroundPanel.buildLayout() {
        // No gap between the halves; empty(20, 0) adds 20 scaled pixels above and below and
        // nothing at the sides.
        layout = HorizontalLayout(0)
        border = JBUI.Borders.empty(20, 0)
        OpaqueUtil.makeTransparent(this)

        // Inner padding of EDGE_GAP at the left and right and none above or below. The hover
        // listeners receive this same instance, so the padding stays unchanged whenever they swap
        // the border.
        val emptyBorder = JBUI.Borders.empty(0, PagerConstants.EDGE_GAP)
        // Both halves get the same constraint, so their add order puts prev before next.
        addBorderPanel("CENTER") { it.buildPrev(emptyBorder) }
        addBorderPanel("CENTER") { it.buildNext(emptyBorder) }
    }

    private fun BackgroundPanel.buildPrev(emptyBorder: JBEmptyBorder) {
        // Outer part is the rounded outline in fill and normal border colours. The arc values 5,
        // 5, 0, 0 are mirrored by the next half's 0, 0, 5, 5, and the empty border inside adds the
        // padding.
        border = JBUI.Borders.compound(
            RoundedBorder(UiColors.fillColor(), UiColors.normalBorder(), 5f, 5f, 0f, 0f),
            emptyBorder,
        )
        OpaqueUtil.makeTransparent(this)
        // Without a previous page no listener is attached, so this half shows no hover change and
        // ignores presses.
        if (hasPrevPage) {
            addMouseListener(PrevHoverListener(this, emptyBorder, this@PaginationBar))
        }

        addLabel {
            stylePrev()
        }
    }

    private fun BackgroundPanel.buildNext(emptyBorder: JBEmptyBorder) {
        // Same outline as prev with the arc values mirrored; Side.LEFT is passed only for this
        // half.
        border = JBUI.Borders.compound(
            RoundedBorder(UiColors.fillColor(), UiColors.normalBorder(), 0f, 0f, 5f, 5f, RoundedBorder.Side.LEFT),
            emptyBorder,
        )
        OpaqueUtil.makeTransparent(this)
        // Same rule as prev: without a next page this half stays inert.
        if (hasNextPage) {
            addMouseListener(NextHoverListener(this, emptyBorder, this@PaginationBar))
        }

        addLabel {
            styleNext()
        }
    }

    private fun TruncatingLabel.styleNext() {
        // When a next page exists, the label keeps its default foreground.
        if (!hasNextPage) {
            foreground = UiColors.disabledForeground()
        }
        // NextLabel().toString() yields the bundle key, and a new instance is built on every call.
        text = CommonTextBundle.getText(NextLabel().toString())
    }

    private fun TruncatingLabel.stylePrev() {
        if (!hasPrevPage) {
            foreground = UiColors.disabledForeground()
        }
        text = CommonTextBundle.getText(PrevLabel().toString())
    }

    /**
     * Holds the button panel, the shared padding and the owning bar so it can reach the bar's
     * private onPrevClick.
     */
    private class PrevHoverListener(
        private val button: BackgroundPanel,
        private val border: JBEmptyBorder,
        private val pagination: PaginationBar,
    ) : MouseAdapter() {
        override fun mouseEntered(e: MouseEvent?) {
            // Hover keeps the same fill, arcs and padding and changes only the outline to the
            // hover colour.
            button.border = JBUI.Borders.compound(
                RoundedBorder(UiColors.fillColor(), UiColors.hoverBorder(), 5f, 5f, 0f, 0f),
                border,
            )
        }

        override fun mouseExited(e: MouseEvent?) {
            button.border = JBUI.Borders.compound(
                RoundedBorder(UiColors.fillColor(), UiColors.normalBorder(), 5f, 5f, 0f, 0f),
                border,
            )
        }

        /**
         * The outline is reset to normal before the callback runs.
         */
        override fun mousePressed(e: MouseEvent?) {
            button.border = JBUI.Borders.compound(
                RoundedBorder(UiColors.fillColor(), UiColors.normalBorder(), 5f, 5f, 0f, 0f),
                border,
            )
            pagination.onPrevClick()
        }
    }

    // Text key of the previous-page label, assembled from shifted integer constants
    class PrevLabel {
        /**
         * Scratch holder for each constant. It is overwritten step by step during toString and
         * keeps only the last constant afterwards.
         */
        private var value: Int = 0

        override fun toString(): String {
            // Each slot takes one constant shifted right without sign extension. toByte keeps only
            // the low 8 bits of that result, and the 23 bytes are then read back as UTF-8.
            val bs = ByteArray(23)
            value = -1728183408
            bs[0] = (value ushr 22).toByte()
            value = 1357610811
            bs[1] = (value ushr 11).toByte()
            value = 1362183892
            bs[2] = (value ushr 4).toByte()
            value = 915620158
            bs[3] = (value ushr 23).toByte()
            value = 431823855
            bs[4] = (value ushr 6).toByte()
            value = -1155824125
            bs[5] = (value ushr 14).toByte()
            value = 65154580
            bs[6] = (value ushr 8).toByte()
            value = 1881114811
            bs[7] = (value ushr 24).toByte()
            value = -1808088160
            bs[8] = (value ushr 9).toByte()
            value = -204784794
            bs[9] = (value ushr 11).toByte()
            value = -459079273
            bs[10] = (value ushr 2).toByte()
            value = 756857152
            bs[11] = (value ushr 7).toByte()
            value = 942570323
            bs[12] = (value ushr 16).toByte()
            value = 618203047
            bs[13] = (value ushr 17).toByte()
            value = 1345498169
            bs[14] = (value ushr 5).toByte()
            value = -1972138300
            bs[15] = (value ushr 1).toByte()
            value = -255722709
            bs[16] = (value ushr 3).toByte()
            value = -907257076
            bs[17] = (value ushr 6).toByte()
            value = -781187330
            bs[18] = (value ushr 19).toByte()
            value = 1881911485
            bs[19] = (value ushr 24).toByte()
            value = -148415045
            bs[20] = (value ushr 20).toByte()
            value = 873426111
            bs[21] = (value ushr 5).toByte()
            value = -1512329459
            bs[22] = (value ushr 18).toByte()
            return String(bs, Charsets.UTF_8)
        }
    }

    /**
     * Mirror of PrevHoverListener for the next half, using the 0, 0, 5, 5 arcs with Side.LEFT and
     * calling onNextClick on press.
     */
    private class NextHoverListener(
        private val button: BackgroundPanel,
        private val border: JBEmptyBorder,
        private val pagination: PaginationBar,
    ) : MouseAdapter() {
        override fun mouseEntered(e: MouseEvent?) {
            button.border = JBUI.Borders.compound(
                RoundedBorder(UiColors.fillColor(), UiColors.hoverBorder(), 0f, 0f, 5f, 5f, RoundedBorder.Side.LEFT),
                border,
            )
        }

        override fun mouseExited(e: MouseEvent?) {
            button.border = JBUI.Borders.compound(
                RoundedBorder(UiColors.fillColor(), UiColors.normalBorder(), 0f, 0f, 5f, 5f, RoundedBorder.Side.LEFT),
                border,
            )
        }

        override fun mousePressed(e: MouseEvent?) {
            button.border = JBUI.Borders.compound(
                RoundedBorder(UiColors.fillColor(), UiColors.normalBorder(), 0f, 0f, 5f, 5f, RoundedBorder.Side.LEFT),
                border,
            )
            pagination.onNextClick()
        }
    }

    // Text key of the next-page label, assembled from shifted integer constants
    class NextLabel {
        /**
         * Same scratch role as the value field in PrevLabel.
         */
        private var value: Int = 0

        override fun toString(): String {
            // Built the same way as PrevLabel: 23 unsigned-shifted constants, each truncated to a
            // byte, then decoded as UTF-8.
            val bs = ByteArray(23)
            value = -2041213567
            bs[0] = (value ushr 10).toByte()
            value = -1321743706
            bs[1] = (value ushr 15).toByte()
            value = -290231851
            bs[2] = (value ushr 11).toByte()
            value = 1188965538
            bs[3] = (value ushr 20).toByte()
            value = 1867930895
            bs[4] = (value ushr 24).toByte()
            value = 498762559
            bs[5] = (value ushr 18).toByte()
            value = 1480142572
            bs[6] = (value ushr 8).toByte()
            value = 1803769380
            bs[7] = (value ushr 19).toByte()
            value = -856940211
            bs[8] = (value ushr 13).toByte()
            value = -1254515331
            bs[9] = (value ushr 10).toByte()
            value = -2021238134
            bs[10] = (value ushr 12).toByte()
            value = -856556652
            bs[11] = (value ushr 3).toByte()
            value = -2116860474
            bs[12] = (value ushr 5).toByte()
            value = -1697101126
            bs[13] = (value ushr 17).toByte()
            value = 370300045
            bs[14] = (value ushr 20).toByte()
            value = -2095624740
            bs[15] = (value ushr 19).toByte()
            value = 1710979055
            bs[16] = (value ushr 24).toByte()
            value = 463124030
            bs[17] = (value ushr 7).toByte()
            value = -1364696717
            bs[18] = (value ushr 3).toByte()
            value = 1388427899
            bs[19] = (value ushr 10).toByte()
            value = -1722329404
            bs[20] = (value ushr 22).toByte()
            value = 1323422656
            bs[21] = (value ushr 3).toByte()
            value = -2127512344
            bs[22] = (value ushr 1).toByte()
            return String(bs, Charsets.UTF_8)
        }
    }
}
