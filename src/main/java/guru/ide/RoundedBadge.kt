/*
 * Builds a pill-shaped label: a transparent horizontal panel whose rounded border is filled with
 * the badge colour and padded around one truncating label.
 */
package guru.ide

import com.intellij.ui.JBColor
import com.intellij.ui.components.panels.HorizontalLayout
import com.intellij.util.ui.JBUI
import javax.swing.JComponent
import javax.swing.border.Border

class RoundedBadge(
    private val text: String,
    private val background: JBColor,
    private val foreground: JBColor,
    private val arc: Float = 20f,
    private val padding: Border = JBUI.Borders.empty(1, 8),
) : ComponentBuilder<RoundedBadge>() {
    override fun createComponent(): JComponent = buildView()

    private fun buildView(): BackgroundPanel = wrapper { it.buildLayout() }

    private fun BackgroundPanel.buildLayout() {
        layout = HorizontalLayout(0)
        // Both colour arguments get the badge background. The default padding empty(1, 8) is 1
        // scaled pixel above and below and 8 at the sides.
        border = JBUI.Borders.compound(
            RoundedBorder(this@RoundedBadge.background, this@RoundedBadge.background, arc),
            padding,
        )
        OpaqueUtil.makeTransparent(this)
        addLabel { styleText() }
    }

    private fun TruncatingLabel.styleText() {
        // Qualified with this@RoundedBadge because the label's own foreground and text properties
        // would otherwise shadow the builder's values.
        foreground = this@RoundedBadge.foreground
        text = this@RoundedBadge.text
    }
}
