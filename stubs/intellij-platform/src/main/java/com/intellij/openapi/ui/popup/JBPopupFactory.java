// Stands in for the IntelliJ Platform: makes popups.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.ui.popup.PopupFactoryImpl;

public abstract class JBPopupFactory {
    private static final JBPopupFactory INSTANCE = new PopupFactoryImpl();

    /**
     * This stub offers only SPEEDSEARCH; the platform's enum also has numbering and mnemonic aids.
     */
    public enum ActionSelectionAid { SPEEDSEARCH }

    public static JBPopupFactory getInstance() { return INSTANCE; }

    public abstract ListPopup createActionGroupPopup(String title, ActionGroup group, DataContext context,
                                                     ActionSelectionAid aid, boolean showDisabledActions,
                                                     Runnable disposeCallback, int maxRowCount);
}
