// Stands in for the IntelliJ Platform: a popup showing a list.
package com.intellij.openapi.ui.popup;

public interface ListPopup extends JBPopup {
}
