// Stands in for the IntelliJ Platform: a popup window.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.actionSystem.DataContext;
import java.awt.Component;

public interface JBPopup {
    void showUnderneathOf(Component owner);

    void showInBestPositionFor(DataContext context);

    void cancel();

    boolean isDisposed();
}
