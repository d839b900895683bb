// Stands in for the IntelliJ Platform: a bar of action buttons.
package com.intellij.openapi.actionSystem;

import java.awt.Dimension;
import javax.swing.JComponent;

public interface ActionToolbar {
    Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new Dimension(22, 22);

    JComponent getComponent();

    /** Events then take their data (the project) from this component's tree. */
    void setTargetComponent(JComponent component);
}
