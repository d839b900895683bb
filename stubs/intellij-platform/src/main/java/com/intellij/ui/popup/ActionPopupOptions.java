// Stands in for the IntelliJ Platform: options of an action popup (the stand-in uses showDisabledActions only).
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.AnAction;
import java.util.function.Predicate;

public final class ActionPopupOptions {
    final boolean showDisabledActions;

    private ActionPopupOptions(boolean showDisabledActions) { this.showDisabledActions = showDisabledActions; }

    public static ActionPopupOptions create(boolean showNumbers, boolean useAlphaAsNumbers, boolean showDisabledActions,
                                            boolean honorActionMnemonics, int maxRowCount, boolean autoSelection,
                                            Predicate<AnAction> preselect) {
        return new ActionPopupOptions(showDisabledActions);
    }
}
