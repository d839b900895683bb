// Stands in for the IntelliJ Platform: the items of an action popup.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.actionSystem.impl.PresentationFactory;
import com.intellij.ui.popup.PopupFactoryImpl.ActionItem;
import java.util.ArrayList;
import java.util.List;

public class ActionPopupStep {
    private final List<ActionItem> values;

    public ActionPopupStep(List<ActionItem> values) {
        this.values = new ArrayList<>(values);
    }

    /** The live, mutable item list. */
    public List<ActionItem> getValues() { return values; }

    /** One item per visible child (nested groups inlined), each updated first; disabled ones only if the options say so. */
    public static List<ActionItem> createActionItems(ActionGroup group, DataContext context, String place,
                                                     PresentationFactory factory, ActionPopupOptions options) {
        List<ActionItem> items = new ArrayList<>();
        boolean separator = false;
        for (AnAction child : group.getChildren(AnActionEvent.createFromAnAction(group, null, place, context))) {
            if (child instanceof Separator) { separator = !items.isEmpty(); continue; }
            // Every nested group is inlined, even one marked as a popup, which the platform shows
            // as a single submenu item instead.
            if (child instanceof ActionGroup) { items.addAll(createActionItems((ActionGroup) child, context, place, factory, options)); continue; }
            Presentation p = factory.getPresentation(child);
            child.update(new AnActionEvent(context, p));
            if (!p.isVisible() || !p.isEnabled() && !options.showDisabledActions) continue;
            items.add(new ActionItem(child, p.getText(), p.getIcon(), p.isEnabled(), separator));
            separator = false;
        }
        return items;
    }
}
