/*
 * Builds a transparent panel that shows one label in a given color, framed by a rounded border
 * with the given arc and an inner padding. Each createComponent call, like each read of panel,
 * builds a new panel.
 */
package guru.ide

import com.intellij.ui.JBColor
import com.intellij.ui.components.panels.HorizontalLayout
import com.intellij.util.ui.JBUI
import javax.swing.JComponent
import javax.swing.border.Border

class RoundedTextPanel private constructor(
    private val text: String,
    private val borderColor: JBColor,
    private val foreground: JBColor,
    private val arc: Float = 20f,
    private val padding: Border = JBUI.Borders.empty(1, 8)
) : ComponentBuilder<RoundedTextPanel>() {

    private val panel: BackgroundPanel
        get() = wrapper {
            buildPanel(it)
        }

    override fun createComponent(): JComponent = wrapper {
        buildPanel(it)
    }

    private fun buildPanel(container: BackgroundPanel) {
        container.layout = HorizontalLayout(0)
        // In the compound border the rounded outline sits outside the padding. With the defaults,
        // that padding is 1 vertically and 8 horizontally, scaled by JBUI.
        container.border = JBUI.Borders.compound(RoundedBorder(borderColor, arc), padding)

        container.makeTransparent()
        container.addLabel {
            // The qualified this is needed because, inside the label's receiver lambda, foreground
            // and text would otherwise refer to the label's own properties.
            foreground = this@RoundedTextPanel.foreground
            text = this@RoundedTextPanel.text
        }
    }
}
