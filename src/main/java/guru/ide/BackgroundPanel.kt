package guru.ide

import com.intellij.ui.components.JBPanel
import java.awt.Color
import java.awt.Graphics

/**
 * Panel with background color which set on paint only first time
 */

class BackgroundPanel() : JBPanel<JBPanel<*>>() {
    private var painted = false
    private var background: Color? = null

    /**
     * Takes effect at the next paint; once a color has been painted, later calls change nothing.
     */
    fun setBackgroundColor(color: Color?) {
        this.background = color
    }

    /**
     * The stored color is applied once, before the first paint that has one, and later paints keep
     * whatever background is set.
     */
    override fun paintComponent(g: Graphics?) {
        if (background != null && !painted) {
            setBackground(background)
            painted = true
        }
        super.paintComponent(g)
    }
}
