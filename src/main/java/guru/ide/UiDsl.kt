/*
 * Builds Swing and IntelliJ platform components through small factory functions, each of which
 * creates one component, runs an optional configuration block on it with apply, and returns it. A
 * null block skips configuration, so every factory also works with no arguments. Most factories
 * are private inline functions taking nullable lambdas, and the file-level suppression silences
 * the compiler warning that such nullable lambda parameters cannot be inlined. The last helper
 * turns a self-typed builder into its finished component.
 */
@file:Suppress("NULLABLE_INLINE_PARAMETER")

package guru.ide

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.ui.Splitter
import com.intellij.ui.HyperlinkLabel
import com.intellij.ui.SearchTextField
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBBox
import com.intellij.ui.components.JBPasswordField
import com.intellij.ui.components.JBScrollPane
import com.intellij.ui.components.JBTextField
import javax.swing.JButton
import javax.swing.JComponent

fun scrollPane(block: (JBScrollPane.() -> Unit)? = null): JBScrollPane = JBScrollPane().apply { block?.invoke(this) }

/**
 * Unlike the other factories, the block receives the panel as an argument rather than as its
 * receiver, so callers refer to it through it.
 */
fun wrapper(block: ((BackgroundPanel) -> Unit)? = null): BackgroundPanel = BackgroundPanel().apply { block?.invoke(this) }

private inline fun splitter(vertical: Boolean = false, block: (Splitter.() -> Unit)? = null): Splitter = Splitter(vertical).apply { block?.invoke(this) }

private inline fun horizontalBox(block: (JBBox.() -> Unit)? = null): JBBox = JBBox.createHorizontalBox().apply { block?.invoke(this) }

private inline fun verticalBox(block: (JBBox.() -> Unit)? = null): JBBox = JBBox.createVerticalBox().apply { block?.invoke(this) }

/**
 * The third argument true asks ActionManager for a horizontal toolbar; the vertical variant below
 * differs only by passing false.
 */
private inline fun actionToolbar(place: String, group: ActionGroup, block: (ActionToolbar.() -> Unit)? = null): ActionToolbar = ActionManager.getInstance()
    .createActionToolbar(place, group, true)
    .apply { block?.invoke(this) }

private inline fun verticalToolbar(place: String, group: ActionGroup, block: (ActionToolbar.() -> Unit)? = null): ActionToolbar = ActionManager.getInstance()
    .createActionToolbar(place, group, false)
    .apply { block?.invoke(this) }

private inline fun label(block: (TruncatingLabel.() -> Unit)? = null): TruncatingLabel = TruncatingLabel().apply { block?.invoke(this) }

private inline fun hyperlinkLabel(block: (HyperlinkLabel.() -> Unit)? = null): HyperlinkLabel = HyperlinkLabel().apply { block?.invoke(this) }

private inline fun actionLink(block: (ActionLink.() -> Unit)? = null): ActionLink = ActionLink().apply { block?.invoke(this) }

private inline fun passwordField(block: (JBPasswordField.() -> Unit)? = null): JBPasswordField = JBPasswordField().apply { block?.invoke(this) }

private inline fun textField(block: (JBTextField.() -> Unit)? = null): JBTextField = JBTextField().apply { block?.invoke(this) }

private inline fun splitTextField(block: (SplitTextField.() -> Unit)? = null): SplitTextField = SplitTextField.FACTORY.create().apply { block?.invoke(this) }

private inline fun searchField(block: (SearchTextField.() -> Unit)? = null): SearchTextField = SearchTextField(false).apply { block?.invoke(this) }

private inline fun button(block: (JButton.() -> Unit)? = null): JButton = JButton().apply { block?.invoke(this) }

/**
 * The bound T : ComponentBuilder<T> lets any builder of its own type call this; it builds and
 * returns the result's component.
 */
private fun <T> T.toComponent(): JComponent where T : ComponentBuilder<T> = build().component
