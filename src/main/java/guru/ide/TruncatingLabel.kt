/*
 * A label that, once marked truncated, shows its tooltip only when the text is wider than the
 * label.
 */
package guru.ide

import com.intellij.ui.components.JBLabel

class TruncatingLabel : JBLabel() {

    private var truncated: Boolean = false;

    fun setTruncated(truncated: Boolean) {
        this.truncated=truncated;
    }

    /**
     * With truncated set and a nonzero width, returns null when the text fits. For example, text
     * 80 px wide in a 120 px label gets no tooltip. If measuring throws, or the flag is off, the
     * normal tooltip is returned.
     */
    override fun getToolTipText(): String? {
        return if (truncated && size!=null && size.width != 0) {
            try {
                if (truncated && getFontMetrics(font).stringWidth(text) > size.width) {
                    super.getToolTipText()
                } else null
            }catch(e : Exception) {
                super.getToolTipText()
            }
        } else {
            super.getToolTipText()
        }
    }
}
