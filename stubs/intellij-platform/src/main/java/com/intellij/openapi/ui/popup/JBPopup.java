// Stands in for the IntelliJ Platform: a popup window.
package com.intellij.openapi.ui.popup;

import java.awt.Component;

public interface JBPopup {
    void showUnderneathOf(Component owner);
}
