// Stands in for the IntelliJ Platform: makes action toolbars.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;

public class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    /**
     * One fixed static instance in this stub, unlike the platform, which looks the manager up as
     * an application service.
     */
    public static ActionManager getInstance() { return INSTANCE; }

    public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) {
        return new ActionToolbarImpl(place, group, horizontal);
    }
}
