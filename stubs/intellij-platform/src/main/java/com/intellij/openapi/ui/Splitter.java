// Stands in for the IntelliJ Platform: two panes side by side, or stacked when vertical.
package com.intellij.openapi.ui;

import javax.swing.JSplitPane;

public class Splitter extends JSplitPane {
    public Splitter(boolean vertical) {
        super(vertical ? VERTICAL_SPLIT : HORIZONTAL_SPLIT);
        setResizeWeight(0.5);
    }
}
