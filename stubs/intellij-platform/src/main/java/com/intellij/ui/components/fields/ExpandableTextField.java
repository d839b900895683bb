// Stands in for the IntelliJ Platform: a text field whose expand button opens a multi-line editor of its parsed lines.
package com.intellij.ui.components.fields;

import com.intellij.ui.components.JBTextField;
import com.intellij.util.Function;
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * expand() fills a text area with parser's items, one per line; collapse() splits it at newlines,
 * keeping trailing empty lines, and sets joiner's result as the field text. When showing, the area
 * sits in an undecorated dialog under the field that collapses on its button or on focus loss;
 * otherwise expand() only returns the area.
 */
public class ExpandableTextField extends JBTextField {
    private final Function<? super String, ? extends List<String>> parser;
    private final Function<? super List<String>, String> joiner;
    private final JButton expandButton = new JButton("\u00bb");
    private boolean monospaced;
    private JTextArea editor;
    private JDialog window;

    public ExpandableTextField(Function<? super String, ? extends List<String>> parser, Function<? super List<String>, String> joiner) {
        this.parser = parser;
        this.joiner = joiner;
        expandButton.setBorder(BorderFactory.createEmptyBorder());
        expandButton.setContentAreaFilled(false);
        expandButton.setFocusable(false);
        expandButton.setToolTipText("Expand");
        expandButton.addActionListener(e -> expand());
        add(expandButton);
        setMargin(new Insets(0, 2, 0, 22));
    }

    @Override
    public void doLayout() {
        super.doLayout();
        int size = Math.max(8, getHeight() - 4);
        expandButton.setBounds(getWidth() - size - 2, 2, size, size);
    }

    public boolean isMonospaced() { return monospaced; }

    public void setMonospaced(boolean monospaced) {
        this.monospaced = monospaced;
        Font base = UIManager.getFont("TextField.font");
        setFont(monospaced ? new Font(Font.MONOSPACED, Font.PLAIN, base.getSize()) : base);
    }

    /** Opens the editor filled with parser(text), one item a line (in a window under the field when showing); returns it. */
    public JTextArea expand() {
        editor = new JTextArea(String.join("\n", parser.fun(getText())), 6, Math.max(20, getColumns()));
        editor.setFont(getFont());
        if (!GraphicsEnvironment.isHeadless() && isShowing()) {
            window = new JDialog(SwingUtilities.getWindowAncestor(this));
            window.setUndecorated(true);
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(new JScrollPane(editor), BorderLayout.CENTER);
            JButton collapse = new JButton("Collapse");
            collapse.addActionListener(e -> collapse());
            panel.add(collapse, BorderLayout.SOUTH);
            window.setContentPane(panel);
            window.pack();
            Point at = getLocationOnScreen();
            window.setLocation(at.x, at.y + getHeight());
            window.addWindowFocusListener(new WindowAdapter() {
                @Override
                public void windowLostFocus(WindowEvent e) { collapse(); }
            });
            window.setVisible(true);
            editor.requestFocusInWindow();
        }
        return editor;
    }

    /** Writes joiner(lines of the editor) back into the field and closes the editor. */
    public void collapse() {
        if (editor == null) return;
        JTextArea area = editor;
        editor = null;
        setText(joiner.fun(List.of(area.getText().split("\n", -1))));
        if (window != null) window.dispose();
        window = null;
    }
}
