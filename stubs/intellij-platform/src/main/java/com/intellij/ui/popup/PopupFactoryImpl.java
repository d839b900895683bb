// Stands in for the IntelliJ Platform: the popup factory and its action-group popup with speed search.
package com.intellij.ui.popup;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.impl.PresentationFactory;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PopupFactoryImpl extends JBPopupFactory {

    @Override
    public ListPopup createActionGroupPopup(String title, ActionGroup group, DataContext context,
                                            ActionSelectionAid aid, boolean showDisabledActions,
                                            Runnable disposeCallback, int maxRowCount) {
        // maxRowCount reaches only this stub's options factory, which keeps showDisabledActions
        // alone, so the list is not capped at that many visible rows as it is in the platform.
        ActionGroupPopup popup = new ActionGroupPopup(null, title, group, context, "popup", new PresentationFactory(),
                ActionPopupOptions.create(false, false, showDisabledActions, false, maxRowCount, false, null), disposeCallback);
        // Only SPEEDSEARCH changes anything here; NUMBERING, ALPHA_NUMBERING and MNEMONICS add no
        // numbers or mnemonics, unlike the platform, which shows them for those aids.
        if (aid == ActionSelectionAid.SPEEDSEARCH) popup.setSpeedSearchAlwaysShown();
        return popup;
    }

    /** One row of an action popup. */
    public static class ActionItem {
        private final AnAction action;
        private final String text;
        private final Icon icon;
        private final boolean enabled;
        private final boolean separatorAbove;

        public ActionItem(AnAction action, String text, Icon icon, boolean enabled, boolean separatorAbove) {
            this.action = action;
            this.text = text;
            this.icon = icon;
            this.enabled = enabled;
            this.separatorAbove = separatorAbove;
        }

        public AnAction getAction() { return action; }
        public String getText() { return text; }
        public Icon getIcon() { return icon; }
        public boolean isEnabled() { return enabled; }

        @Override
        public String toString() { return text; }
    }

    /** The typed filter text; fires "enteredPrefix" when it changes. */
    public static class SpeedSearch {
        private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
        private String prefix = "";

        public void addChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }

        public String getEnteredPrefix() { return prefix; }

        public void updatePattern(String pattern) {
            String old = prefix;
            prefix = pattern == null ? "" : pattern;
            changes.firePropertyChange("enteredPrefix", old, prefix);
        }
    }

    public static class ActionGroupPopup implements ListPopup {
        private final ActionPopupStep step;
        private final DataContext context;
        private final String place;
        private final Runnable onDispose;
        private final SpeedSearch speedSearch = new SpeedSearch();
        private final ListModel model = new ListModel();
        private final JList<ActionItem> list = new JList<>(model);
        private final JTextField field = new JTextField(20);
        private final JPanel panel = new JPanel(new BorderLayout());
        private boolean searchAlwaysShown;
        private boolean disposed;
        private JDialog window;

        public ActionGroupPopup(JBPopup parent, String title, ActionGroup group, DataContext context, String place,
                                PresentationFactory factory, ActionPopupOptions options, Runnable onDispose) {
            this.step = new ActionPopupStep(ActionPopupStep.createActionItems(group, context, place, factory, options));
            this.context = context;
            this.place = place;
            this.onDispose = onDispose;
            list.setCellRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList<?> l, Object value, int i, boolean sel, boolean focus) {
                    ActionItem item = (ActionItem) value;
                    JLabel c = (JLabel) super.getListCellRendererComponent(l, item.getText(), i, sel, focus);
                    c.setIcon(item.getIcon());
                    c.setEnabled(item.isEnabled());
                    c.setBorder(item.separatorAbove ? BorderFactory.createMatteBorder(1, 0, 0, 0, Color.LIGHT_GRAY)
                            : BorderFactory.createEmptyBorder(1, 0, 0, 0));
                    return c;
                }
            });
            list.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) { handleSelect(true); }
            });
            if (title != null) panel.add(new JLabel(title), BorderLayout.NORTH);
            JPanel center = new JPanel(new BorderLayout());
            center.add(field, BorderLayout.NORTH);
            center.add(new JScrollPane(list), BorderLayout.CENTER);
            panel.add(center, BorderLayout.CENTER);
            field.setVisible(false);
            field.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) { typed(); }
                public void removeUpdate(DocumentEvent e) { typed(); }
                public void changedUpdate(DocumentEvent e) { typed(); }
            });
            speedSearch.addChangeListener(e -> {
                if (!field.getText().equals(e.getNewValue())) field.setText((String) e.getNewValue());
                field.setVisible(searchAlwaysShown || !speedSearch.getEnteredPrefix().isEmpty());
                model.filter();
            });
            key("ESCAPE", this::cancel);
            key("ENTER", () -> handleSelect(true));
            key("UP", () -> move(-1));
            key("DOWN", () -> move(1));
            model.updateOriginalList();
        }

        private void typed() { if (!field.getText().equals(speedSearch.getEnteredPrefix())) speedSearch.updatePattern(field.getText()); }

        private void key(String stroke, Runnable r) {
            panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(stroke), stroke);
            panel.getActionMap().put(stroke, new AbstractAction() {
                public void actionPerformed(ActionEvent e) { r.run(); }
            });
        }

        private void move(int by) {
            int n = model.getSize();
            if (n > 0) list.setSelectedIndex(Math.floorMod(list.getSelectedIndex() + by, n));
        }

        public void setSpeedSearchAlwaysShown() {
            searchAlwaysShown = true;
            field.setVisible(true);
        }

        public SpeedSearch getSpeedSearch() { return speedSearch; }

        public ActionPopupStep getListStep() { return step; }

        public ListModel getListModel() { return model; }

        public JList<ActionItem> getList() { return list; }

        /** Closes the popup, then updates the selected item's action and runs it when enabled. */
        public void handleSelect(boolean handleFinalChoices) {
            ActionItem item = list.getSelectedValue();
            if (item == null) return;
            cancel();
            AnActionEvent e = AnActionEvent.createFromAnAction(item.getAction(), null, place, context);
            item.getAction().update(e);
            if (e.getPresentation().isEnabled()) item.getAction().actionPerformed(e);
        }

        @Override
        public void showUnderneathOf(Component owner) {
            Point at = owner.getLocationOnScreen();
            at.y += owner.getHeight();
            show(SwingUtilities.getWindowAncestor(owner), at, owner.getWidth());
        }

        private void show(Window owner, Point at, int minWidth) {
            if (disposed || GraphicsEnvironment.isHeadless()) return;
            window = new JDialog(owner);
            window.setUndecorated(true);
            window.setContentPane(panel);
            window.pack();
            // The minimum width of 220 and maximum height of 400 pixels are fixed values of this
            // stub; the platform sizes its popups from their content and row count.
            window.setSize(Math.max(minWidth, Math.max(220, window.getWidth())), Math.min(400, window.getHeight()));
            window.setLocation(at);
            window.addWindowFocusListener(new WindowAdapter() {
                @Override
                public void windowLostFocus(WindowEvent e) { cancel(); }
            });
            window.setVisible(true);
            field.requestFocusInWindow();
        }

        public void cancel() {
            if (disposed) return;
            disposed = true;
            if (window != null) window.dispose();
            if (onDispose != null) onDispose.run();
        }

        public boolean isDisposed() { return disposed; }

        /** The shown items: the step's values that contain the typed text, ignoring case. */
        public class ListModel extends AbstractListModel<ActionItem> {
            private List<ActionItem> shown = new ArrayList<>();

            /** Re-reads the step's values. */
            public void updateOriginalList() { filter(); }

            void filter() {
                int old = shown.size();
                String typed = speedSearch.getEnteredPrefix().toLowerCase(Locale.ROOT);
                shown = new ArrayList<>();
                // Matching is a plain case-insensitive substring test, unlike the platform's speed
                // search, whose name matcher also accepts camel-hump abbreviations.
                for (ActionItem item : step.getValues())
                    if (String.valueOf(item.getText()).toLowerCase(Locale.ROOT).contains(typed)) shown.add(item);
                if (old > 0) fireIntervalRemoved(this, 0, old - 1);
                if (!shown.isEmpty()) {
                    fireIntervalAdded(this, 0, shown.size() - 1);
                    list.setSelectedIndex(0);
                }
            }

            @Override
            public int getSize() { return shown.size(); }

            @Override
            public ActionItem getElementAt(int index) { return shown.get(index); }
        }
    }
}
