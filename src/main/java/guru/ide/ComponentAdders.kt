/*
 * Extension functions on JComponent that create a Swing or IntelliJ platform component, optionally
 * configure it through a lambda, add it to the receiver with the given layout constraints, and
 * return it for later use. Most of them delegate to addComponent. The toolbar variants go through
 * addToolbar instead, because an ActionToolbar is added through its component property. The
 * configuration lambda always runs before the child is attached.
 */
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

/**
 * Constraints go straight to Container.add, so null lets the parent's layout manager use its
 * default placement.
 */
fun JComponent.addScrollPane(constraints: Any?, config: (JBScrollPane.() -> Unit)? = null): JBScrollPane {
    return addComponent(JBScrollPane(), constraints, config)
}

/**
 * The config lambda takes the panel as a parameter rather than a receiver, so callers refer to it
 * as it; Kotlin still accepts it where addComponent expects T.() -> Unit.
 */
fun JComponent.addBorderPanel(constraints: Any?, config: ((BackgroundPanel) -> Unit)? = null): BackgroundPanel {
    return addComponent(BackgroundPanel(), constraints, config)
}

private fun JComponent.addSplitter(constraints: Any?, vertical: Boolean = false, config: (Splitter.() -> Unit)? = null): Splitter {
    return addComponent(Splitter(vertical), constraints, config)
}

fun JComponent.addHorizontalBox(constraints: Any?, config: (JBBox.() -> Unit)? = null): JBBox {
    // A horizontal box lays its children out left to right; the vertical variant below stacks them
    // top to bottom.
    val horizontalBox = JBBox.createHorizontalBox()
    return addComponent(horizontalBox, constraints, config)
}

fun JComponent.addVerticalBox(constraints: Any?, config: (JBBox.() -> Unit)? = null): JBBox {
    val verticalBox = JBBox.createVerticalBox()
    return addComponent(verticalBox, constraints, config)
}

fun JComponent.addHorizontalActionToolbar(
    constraints: Any?,
    id: String,
    actionGroup: ActionGroup,
    config: (ActionToolbar.() -> Unit)? = null
): ActionToolbar {
    // The third argument true requests a horizontal toolbar, and id is passed as the toolbar's
    // place string.
    val actionToolbar = ActionManager.getInstance().createActionToolbar(id, actionGroup, true)
    return addToolbar(actionToolbar, constraints, config)
}

private fun JComponent.addVerticalActionToolbar(
    constraints: Any?,
    id: String,
    actionGroup: ActionGroup,
    config: (ActionToolbar.() -> Unit)? = null
): ActionToolbar {
    // Passing false here makes the toolbar vertical; otherwise this matches
    // addHorizontalActionToolbar.
    val actionToolbar = ActionManager.getInstance().createActionToolbar(id, actionGroup, false)
    return addToolbar(actionToolbar, constraints, config)
}

fun JComponent.addLabel(constraints: Any? = null, config: (TruncatingLabel.() -> Unit)? = null): TruncatingLabel {
    return addComponent(TruncatingLabel(), constraints, config)
}

private fun JComponent.addHyperlinkLabel(
    constraints: Any?,
    config: (HyperlinkLabel.() -> Unit)? = null
): HyperlinkLabel {
    return addComponent(HyperlinkLabel(), constraints, config)
}

private fun JComponent.addActionLink(constraints: Any?, config: (ActionLink.() -> Unit)? = null): ActionLink {
    return addComponent(ActionLink(), constraints, config)
}

fun JComponent.addPasswordField(
    constraints: Any? = null,
    config: ((JBPasswordField) -> Unit)? = null
): JBPasswordField {
    return addComponent(JBPasswordField(), constraints, config)
}

private fun JComponent.addTextField(constraints: Any?, config: (JBTextField.() -> Unit)? = null): JBTextField {
    return addComponent(JBTextField(), constraints, config)
}

private fun JComponent.addSplitTextField(
    constraints: Any?,
    config: (SplitTextField.() -> Unit)? = null
): SplitTextField {
    return addComponent(SplitTextField.create(), constraints, config)
}

private fun JComponent.addSearchField(
    constraints: Any?,
    config: (SearchTextField.() -> Unit)? = null
): SearchTextField {
    // The false argument creates the search field with its history feature turned off.
    return addComponent(SearchTextField(false), constraints, config)
}

private fun JComponent.addButton(constraints: Any?, config: (JButton.() -> Unit)? = null): JButton {
    return addComponent(JButton(), constraints, config)
}

/**
 * Calls build once, adds the built result's component to the receiver, and returns the builder
 * itself rather than the built object.
 */
private fun <T : ComponentBuilder<T>> JComponent.addBuilder(constraints: Any? = null, builder: T): T {
    this.add(builder.build().component, constraints)
    return builder
}

private fun <T : JComponent> JComponent.addComponent(
    comp: T,
    constraints: Any?,
    config: (T.() -> Unit)? = null
): T {
    // A null config skips configuration. Running it before add means the component is already set
    // up when the parent first lays it out.
    config?.invoke(comp)
    this.add(comp, constraints)
    return comp
}

private fun JComponent.addToolbar(
    comp: ActionToolbar,
    constraints: Any?,
    config: (ActionToolbar.() -> Unit)? = null
): ActionToolbar {
    config?.invoke(comp)
    // The toolbar object is returned, but the parent holds only its Swing component.
    this.add(comp.component, constraints)
    return comp
}
