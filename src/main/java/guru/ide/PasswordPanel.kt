/*
 * Builds a password input with a button that toggles between masked and plain-text display, and
 * reports every edit to a caller-supplied callback. createComponent asks wrapper for a
 * BackgroundPanel, and buildPanel adds the field and the toggle button to it. The field is
 * lateinit and is assigned only there, so getText, setEnabled and clearToolTip check whether it is
 * initialized and return empty or do nothing before the build. configureField records the field's
 * own echo character so that the toggle can restore it later.
 */
package guru.ide

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.project.DumbAware
import com.intellij.ui.components.JBPasswordField
import javax.swing.Icon
import javax.swing.JComponent

class PasswordPanel(
    private val defaultText: String = "",
    private var toolTip: String? = null,
    private val onChange: (String) -> Unit
): ComponentBuilder<PasswordPanel>() {

    /**
     * Reassigned on every buildPanel call, so after several builds it refers to the most recently
     * built field.
     */
    private lateinit var field: JBPasswordField
    /**
     * Starts as '*', but configureField overwrites it with the field's actual echo character.
     */
    private var echoChar: Char = '*'

    /**
     * Drops the stored tooltip so later builds do not apply it, and removes the tooltip from a
     * field that already exists.
     */
    fun clearToolTip(text: String?) {
        this.toolTip=null;
        if (::field.isInitialized) {
            field.toolTipText=null;
        }
    }

    /**
     * Each read runs wrapper again and builds a fresh panel with a new field and button, instead
     * of returning a cached one.
     */
    private val panel: BackgroundPanel
        get() = wrapper {
            buildPanel(it)
        }

    /**
     * Before the component is built this returns "". After that, it joins the password characters
     * and trims surrounding whitespace, so a password of "  ab " reads as "ab" and one made only
     * of spaces reads as "".
     */
    fun getText(): String {
        if (!::field.isInitialized) {
            return ""
        }
        return field.password?.joinToString("")?.trim() ?: ""
    }

    /**
     * Each call builds a new panel and points field at the new password field inside it.
     */
    override fun createComponent(): JComponent = wrapper {
        buildPanel(it)
    }

    /**
     * Before the build this has no effect, and the value is not remembered for a later build.
     */
    fun setEnabled(value: Boolean) {
        if (::field.isInitialized) {
            field.isEnabled = value
        }
    }

    /**
     * A button action that flips the field between hidden and visible characters and swaps its
     * icon and label to match. The defaults, the Share icon plus a looked-up text, match the
     * masked state the field starts in.
     */
    private inner class ToggleEchoAction(
        private var icon: Icon = AllIcons.Actions.Share,
        private var text: String = CommonTextBundle.getText(object {
            private var value = 0

            override fun toString(): String {
                val bs = ByteArray(16)
                value = -314208913
                bs[0] = (value ushr 10).toByte()
                value = -1377820240
                bs[1] = (value ushr 21).toByte()
                value = 1438030619
                bs[2] = (value ushr 15).toByte()
                value = -2110933950
                bs[3] = (value ushr 13).toByte()
                value = -708962541
                bs[4] = (value ushr 18).toByte()
                value = 1526914197
                bs[5] = (value ushr 9).toByte()
                value = 594542776
                bs[6] = (value ushr 2).toByte()
                value = 2046859062
                bs[7] = (value ushr 4).toByte()
                value = -1266725191
                bs[8] = (value ushr 23).toByte()
                value = 724269149
                bs[9] = (value ushr 11).toByte()
                value = -2116274046
                bs[10] = (value ushr 18).toByte()
                value = -1720644189
                bs[11] = (value ushr 19).toByte()
                value = -1346651529
                bs[12] = (value ushr 7).toByte()
                value = 1286828450
                bs[13] = (value ushr 21).toByte()
                value = 1180672753
                bs[14] = (value ushr 1).toByte()
                value = -1347077511
                bs[15] = (value ushr 7).toByte()
                return String(bs, Charsets.UTF_8)
            }
        }.toString())
    ) : AnAction(text, null, icon), DumbAware {

        // Starts true because a new field hides its characters. Each click flips it.
        private var masked = true
        // a zero echo char makes the password field show plain text
        private val plainTextEchoChar = '\u0000'

        // Does nothing until the field has been built. Otherwise it reveals or hides the
        // characters according to masked, then updates icon, text and the state flag together so
        // the next click does the opposite.
        override fun actionPerformed(e: AnActionEvent) {
            if (this@PasswordPanel::field.isInitialized) {
                if (masked) {
                    field.echoChar = plainTextEchoChar
                    icon = AllIcons.Actions.Unshare
                    text = CommonTextBundle.getText(object {
                        private var value = 0

                        override fun toString(): String {
                            val bs = ByteArray(16)
                            value = -314208913
                            bs[0] = (value ushr 10).toByte()
                            value = -1377820240
                            bs[1] = (value ushr 21).toByte()
                            value = 1438030619
                            bs[2] = (value ushr 15).toByte()
                            value = -2110933950
                            bs[3] = (value ushr 13).toByte()
                            value = -708962541
                            bs[4] = (value ushr 18).toByte()
                            value = 1526914197
                            bs[5] = (value ushr 9).toByte()
                            value = 594542776
                            bs[6] = (value ushr 2).toByte()
                            value = 2046858886
                            bs[7] = (value ushr 4).toByte()
                            value = -1258336583
                            bs[8] = (value ushr 23).toByte()
                            value = 724246621
                            bs[9] = (value ushr 11).toByte()
                            value = -2120992638
                            bs[10] = (value ushr 18).toByte()
                            value = -1720644189
                            bs[11] = (value ushr 19).toByte()
                            value = -1346651529
                            bs[12] = (value ushr 7).toByte()
                            value = 1286828450
                            bs[13] = (value ushr 21).toByte()
                            value = 1180672753
                            bs[14] = (value ushr 1).toByte()
                            value = -1347077511
                            bs[15] = (value ushr 7).toByte()
                            return String(bs, Charsets.UTF_8)
                        }
                    }.toString())
                    // After revealing, the next click has to mask the field again.
                    masked = false
                } else {
                    // Restores the echo character captured in configureField rather than a fixed
                    // '*'.
                    field.echoChar = echoChar
                    icon = AllIcons.Actions.Share
                    text = CommonTextBundle.getText(object {
                        private var value = 0

                        override fun toString(): String {
                            val bs = ByteArray(16)
                            value = -314208913
                            bs[0] = (value ushr 10).toByte()
                            value = -1377820240
                            bs[1] = (value ushr 21).toByte()
                            value = 1438030619
                            bs[2] = (value ushr 15).toByte()
                            value = -2110933950
                            bs[3] = (value ushr 13).toByte()
                            value = -708962541
                            bs[4] = (value ushr 18).toByte()
                            value = 1526914197
                            bs[5] = (value ushr 9).toByte()
                            value = 594542776
                            bs[6] = (value ushr 2).toByte()
                            value = 2046859062
                            bs[7] = (value ushr 4).toByte()
                            value = -1266725191
                            bs[8] = (value ushr 23).toByte()
                            value = 724269149
                            bs[9] = (value ushr 11).toByte()
                            value = -2116274046
                            bs[10] = (value ushr 18).toByte()
                            value = -1720644189
                            bs[11] = (value ushr 19).toByte()
                            value = -1346651529
                            bs[12] = (value ushr 7).toByte()
                            value = 1286828450
                            bs[13] = (value ushr 21).toByte()
                            value = 1180672753
                            bs[14] = (value ushr 1).toByte()
                            value = -1347077511
                            bs[15] = (value ushr 7).toByte()
                            return String(bs, Charsets.UTF_8)
                        }
                    }.toString())
                    masked = true
                }
                // The icon and text properties hold the new state. Copying them into the event's
                // presentation makes the clicked button show it.
                e.presentation.icon = icon
                e.presentation.text = text
            }
        }
    }

    /**
     * Applies the default text only when it has non-whitespace content. The document listener is
     * attached after that text is set, so filling in the default does not call onChange.
     */
    private fun configureField(field: JBPasswordField) {
        if (defaultText.isNotBlank()) {
            field.text = defaultText
        }
        field.toolTipText = toolTip
        // A preferred width of 20 columns, which sizes the field but does not limit its length.
        field.columns = 20
        field.document.addDocumentListener(TextChangeListener())
        // Must run once the field exists, since the field's echo character is what the toggle puts
        // back when masking again.
        echoChar = field.echoChar
    }

    /**
     * Fires on every insert, remove or attribute change and passes the trimmed text. For example,
     * typing "ab" and then a space calls onChange with "ab" twice.
     */
    inner class TextChangeListener: DocumentChangeListener {
        override fun onDocumentChanged() {
            onChange(getText())
        }
    }

    /**
     * addPasswordField runs configureField on the new field, and its result is stored in field
     * before the toggle button is added after it.
     */
    private fun buildPanel(container: BackgroundPanel) {
        field = container.addPasswordField { field ->
            configureField(field)
        }

        // A new action per build, so each panel's button keeps its own masked state.
        val toggleEchoAction = ToggleEchoAction()
        // The button gets a clone of the action's template presentation, the place "unknown" and
        // the toolbar's default minimum button size.
        container.add(
            ActionButton(
                toggleEchoAction,
                toggleEchoAction.templatePresentation.clone(),
                "unknown",
                ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE
            )
        )
    }
}
