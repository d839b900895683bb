// Stands in for the IntelliJ Platform: an action shown as a combo button that opens a popup of actions.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.impl.PresentationFactory;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.ui.popup.ActionPopupOptions;
import com.intellij.ui.popup.PopupFactoryImpl;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Only the button opens the popup in this stub, and invoking the action by itself does nothing. In
 * the IntelliJ Platform, calling actionPerformed on a ComboBoxAction directly, as from a search of
 * actions, opens its popup centred in the project window.
 */
public abstract class ComboBoxAction extends AnAction implements CustomComponentAction {

    /** The button opens the popup; the action itself does nothing. */
    @Override
    public void actionPerformed(AnActionEvent e) {}

    @Override
    public JComponent createCustomComponent(Presentation presentation, String place) {
        return createComboBoxButton(presentation);
    }

    protected ComboBoxButton createComboBoxButton(Presentation presentation) { return new ComboBoxButton(this, presentation); }

    protected abstract DefaultActionGroup createPopupActionGroup(JComponent button, DataContext context);

    public static class ComboBoxButton extends JButton {
        private final ComboBoxAction action;
        private final Presentation presentation;
        private JBPopup popup;

        public ComboBoxButton(ComboBoxAction action, Presentation presentation) {
            this.action = action;
            this.presentation = presentation;
            setMargin(new Insets(2, 6, 2, 18));
            setFocusable(false);
            sync();
            presentation.addPropertyChangeListener(e -> sync());
            addActionListener(e -> showPopup());
        }

        private void sync() {
            setText(presentation.getText());
            setIcon(presentation.getIcon());
            setToolTipText(presentation.getDescription());
            setEnabled(presentation.isEnabled());
            setVisible(presentation.isVisible());
        }

        /** A speed-search popup of the action's popup group. */
        protected JBPopup createPopup(Runnable onDispose) {
            DataContext context = getDataContext();
            PopupFactoryImpl.ActionGroupPopup p = new PopupFactoryImpl.ActionGroupPopup(null, null,
                    action.createPopupActionGroup(this, context), context, "popup", new PresentationFactory(),
                    ActionPopupOptions.create(false, false, true, false, -1, false, null), onDispose);
            p.setSpeedSearchAlwaysShown();
            return p;
        }

        protected DataContext getDataContext() { return DataManager.getInstance().getDataContext(this); }

        /** Creates the popup through createPopup and shows it under the button (not when headless). */
        public void showPopup() {
            popup = createPopup(this::repaint);
            if (!GraphicsEnvironment.isHeadless()) popup.showUnderneathOf(this);
        }

        /** Stand-in member: the popup made by the last showPopup. */
        public JBPopup getPopup() { return popup; }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            int x = getWidth() - 13, y = getHeight() / 2 - 2;
            g.setColor(getForeground());
            g.fillPolygon(new int[]{x, x + 8, x + 4}, new int[]{y, y, y + 5}, 3);
        }
    }
}
