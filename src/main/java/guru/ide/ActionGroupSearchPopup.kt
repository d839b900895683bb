/*
 * Wraps an action-group popup so that its speed-search field stays visible and its list of items
 * can be replaced or emptied after it is created. Callers register a callback that receives each
 * new typed prefix. setActionGroup rebuilds the step's items from the stored data context, using
 * the same place and options as the constructor. Both setActionGroup and reset change the step's
 * value list first and then resync the list model from it.
 */
package guru.ide

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.popup.ActionPopupOptions
import com.intellij.ui.popup.ActionPopupStep
import com.intellij.ui.popup.PopupFactoryImpl
import java.beans.PropertyChangeEvent

/**
 * Class for showing popup with search for [ActionGroup]
 */

class ActionGroupSearchPopup(

    @NlsContexts.PopupTitle title: String? = null,
    actionGroup: ActionGroup,
    private val dataContext: DataContext,
    onDispose: Runnable? = null
) : PopupFactoryImpl.ActionGroupPopup(
    null,
    title,
    actionGroup,
    dataContext,
    "popup",
    PresentationFactory(),
    ActionPopupOptions.create(
        false,
        false,
        true,
        false,
        -1,
        false,
        null
    ), onDispose
) {

    /**
     * Keeps the search field on screen even before the user types anything.
     */
    init {
        setSpeedSearchAlwaysShown()
    }

    /**
     * The listener fires on every speed-search property change, but only "enteredPrefix" events
     * reach the callback.
     */
    fun addSearchListener(function: (String) -> Unit) {
        getSpeedSearch().addChangeListener { event: PropertyChangeEvent ->
            if (event.propertyName == "enteredPrefix") {
                // Kotlin's Any?.toString() turns a null new value into the text "null" instead of
                // throwing.
                function.invoke(event.newValue.toString())
            }
        }
    }

    /**
     * Empties the item list. The following updateOriginalList call then makes the model match it.
     */
    fun reset() {
        listStep.getValues().clear()
        listModel.updateOriginalList()
    }

    /**
     * Replaces the items rather than appending, because the old list is cleared first. Calling it
     * twice with the same group therefore does not duplicate entries.
     */
    fun setActionGroup(actionGroup: ActionGroup) {
        listStep.getValues().clear()
        listStep.getValues().addAll(
            ActionPopupStep.createActionItems(
                actionGroup,
                dataContext,
                "popup",
                PresentationFactory(),
                ActionPopupOptions.create(
                    false,
                    false,
                    true,
                    false,
                    -1,
                    false,
                    null
                )
            )
        )
        // Without this resync the list model would keep showing the previous group's items.
        listModel.updateOriginalList()
    }
}
