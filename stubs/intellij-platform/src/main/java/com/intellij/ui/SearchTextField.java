// Stands in for the IntelliJ Platform: a search field (the stand-in keeps no history).
package com.intellij.ui;

import com.intellij.ui.components.JBTextField;
import java.awt.BorderLayout;
import javax.swing.JPanel;

public class SearchTextField extends JPanel {
    private final JBTextField field = new JBTextField();

    public SearchTextField(boolean historyEnabled) {
        super(new BorderLayout());
        field.getEmptyText().setText("Search");
        add(field, BorderLayout.CENTER);
    }
}
