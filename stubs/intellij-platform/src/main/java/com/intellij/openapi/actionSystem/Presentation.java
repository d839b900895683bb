// Stands in for the IntelliJ Platform: how an action looks (text, icon, enabled, visible), with change events.
package com.intellij.openapi.actionSystem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import javax.swing.Icon;

public final class Presentation implements Cloneable {
    private String text;
    private String description;
    private Icon icon;
    private boolean enabled = true;
    private boolean visible = true;
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public String getText() { return text; }

    /** Same as setText(text, true). */
    public void setText(String text) { setText(text, true); }

    /** With mayContainMnemonic, the first '_' or '&' marker is dropped. */
    public void setText(String text, boolean mayContainMnemonic) {
        // Only the first '_' or '&' is dropped, and no mnemonic is kept: "_Save && Exit" gives
        // "Save && Exit". The platform's Presentation also records the marked character as the
        // mnemonic and turns a doubled marker into one literal character.
        if (text != null && mayContainMnemonic) {
            int u = text.indexOf('_'), a = text.indexOf('&');
            int i = u < 0 ? a : a < 0 ? u : Math.min(u, a);
            if (i >= 0) text = text.substring(0, i) + text.substring(i + 1);
        }
        String old = this.text;
        this.text = text;
        changes.firePropertyChange("text", old, text);
    }

    public String getDescription() { return description; }

    public void setDescription(String description) {
        String old = this.description;
        this.description = description;
        changes.firePropertyChange("description", old, description);
    }

    public Icon getIcon() { return icon; }

    public void setIcon(Icon icon) {
        Icon old = this.icon;
        this.icon = icon;
        changes.firePropertyChange("icon", old, icon);
    }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) {
        boolean old = this.enabled;
        this.enabled = enabled;
        changes.firePropertyChange("enabled", old, enabled);
    }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) {
        boolean old = this.visible;
        this.visible = visible;
        changes.firePropertyChange("visible", old, visible);
    }

    public void setEnabledAndVisible(boolean value) {
        setEnabled(value);
        setVisible(value);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }

    /** A copy of the values, without the listeners. */
    @Override
    public Presentation clone() {
        try {
            Presentation copy = (Presentation) super.clone();
            copy.changes = new PropertyChangeSupport(copy);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
