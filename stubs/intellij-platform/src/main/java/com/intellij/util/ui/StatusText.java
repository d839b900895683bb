// Stands in for the IntelliJ Platform: the placeholder text of an empty component.
package com.intellij.util.ui;

import java.awt.Component;

public class StatusText {
    private final Component owner;
    private String text = "";

    public StatusText(Component owner) { this.owner = owner; }

    public String getText() { return text; }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        owner.repaint();
    }
}
