/*
 * Creates Swing and IntelliJ platform components and attaches them to a parent in one call, so
 * layout code can nest calls and configure each child through a lambda. Most helpers go through
 * initAndAdd, which runs init before the add. Toolbars differ: the ActionToolbar is returned but
 * its component is what gets added. Builder helpers call build and add the resulting component,
 * and the scroll-pane variants set the viewport view instead of adding.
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
 * Each add function makes a component, runs the optional init, adds it to the given parent and
 * returns it.
 */
object ComponentHelper {

    /**
     * Because init runs before parent.add, anything it sets, such as text or size, is already in
     * place when the parent lays out the child; a null init adds the component unchanged.
     */
    private fun <T : JComponent> initAndAdd(component: T, parent: JComponent, init: ((T) -> Unit)?): T {
        if (init != null) {
            init(component)
        }
        parent.add(component)
        return component
    }

    private fun addScrollPane(panel: JComponent, init: ((JBScrollPane) -> Unit)? = null): JBScrollPane {
        return initAndAdd(JBScrollPane(), panel, init)
    }

    fun addPanel(panel: JComponent, init: ((BackgroundPanel) -> Unit)? = null): BackgroundPanel {
        return initAndAdd(BackgroundPanel(), panel, init)
    }

    private fun addSplitter(panel: JComponent, vertical: Boolean = false, init: ((Splitter) -> Unit)? = null)
            : Splitter {
        return initAndAdd(Splitter(vertical), panel, init)
    }

    fun addHorizontalBox(panel: JComponent, init: ((JBBox) -> Unit)? = null): JBBox {
        return initAndAdd(JBBox.createHorizontalBox(), panel, init)
    }

    private fun addVerticalBox(panel: JComponent, init: ((JBBox) -> Unit)? = null): JBBox {
        return initAndAdd(JBBox.createVerticalBox(), panel, init)
    }

    fun addToolbar(panel: JComponent, place: String, group: ActionGroup, init: ((ActionToolbar) -> Unit)? = null)
            : ActionToolbar {
        // The third argument true asks the ActionManager for a horizontal toolbar.
        val actionToolbar = ActionManager.getInstance().createActionToolbar(place, group, true)
        return initAndAddToolbar(actionToolbar, panel, init)
    }

    fun addVerticalToolbar(panel: JComponent, place: String, group: ActionGroup,
                              init: ((ActionToolbar) -> Unit)? = null): ActionToolbar {
        // Passing false here makes the toolbar vertical; otherwise it matches addToolbar.
        val actionToolbar = ActionManager.getInstance().createActionToolbar(place, group, false)
        return initAndAddToolbar(actionToolbar, panel, init)
    }

    fun addLabel(panel: JComponent, init: ((TruncatingLabel) -> Unit)? = null): TruncatingLabel {
        return initAndAdd(TruncatingLabel(), panel, init)
    }

    fun addHyperlink(panel: JComponent, init: ((HyperlinkLabel) -> Unit)? = null): HyperlinkLabel {
        return initAndAdd(HyperlinkLabel(), panel, init)
    }

    fun addActionLink(panel: JComponent, init: ((ActionLink) -> Unit)? = null): ActionLink {
        return initAndAdd(ActionLink(), panel, init)
    }

    fun addPasswordField(panel: JComponent, init: ((JBPasswordField) -> Unit)? = null): JBPasswordField {
        return initAndAdd(JBPasswordField(), panel, init)
    }

    fun addTextField(panel: JComponent, init: ((JBTextField) -> Unit)? = null): JBTextField {
        return initAndAdd(JBTextField(), panel, init)
    }

    fun addSplitTextField(panel: JComponent, init: ((SplitTextField) -> Unit)? = null): SplitTextField {
        return initAndAdd(SplitTextField.FACTORY.create(), panel, init)
    }

    private fun addSearchField(panel: JComponent, init: ((SearchTextField) -> Unit)? = null): SearchTextField {
        return initAndAdd(SearchTextField(false), panel, init)
    }

    /**
     * ActionToolbar is not itself a JComponent, so this variant adds toolbar.component but returns
     * the toolbar so callers keep access to its action API.
     */
    private fun initAndAddToolbar(toolbar: ActionToolbar, panel: JComponent, init: ((ActionToolbar) -> Unit)?)
            : ActionToolbar {
        if (init != null) {
            init(toolbar)
        }
        panel.add(toolbar.component)
        return toolbar
    }

    private fun addButton(panel: JComponent, init: ((JButton) -> Unit)? = null): JButton {
        return initAndAdd(JButton(), panel, init)
    }

    /**
     * build throws if this builder was already built, so each builder instance can be added to
     * only one panel, and only once.
     */
    fun <T : ComponentBuilder<T>> addBuilder(panel: JComponent, builder: T): T {
        panel.add(builder.build().component)
        return builder
    }

    /**
     * init runs before the panel becomes the viewport view, and setViewportView replaces whatever
     * view the scroll pane showed before.
     */
    fun createPanelInScrollPane(scrollPane: JBScrollPane, init: ((BackgroundPanel) -> Unit)? = null): BackgroundPanel {
        val panel = BackgroundPanel()
        if (init != null) {
            init(panel)
        }
        scrollPane.setViewportView(panel)
        return panel
    }

    /**
     * As with addBuilder, a builder that has already been built throws here instead of being shown
     * again.
     */
    private fun <T : ComponentBuilder<T>> addBuilderToScrollPane(scrollPane: JBScrollPane, builder: T): T {
        scrollPane.setViewportView(builder.build().component)
        return builder
    }

}
