// Stands in for the IntelliJ Platform: a read-only console printing coloured text.
package com.intellij.execution.impl;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.ide.actions.NextOccurenceToolbarAction;
import com.intellij.ide.actions.PreviousOccurenceToolbarAction;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import java.awt.BorderLayout;
import java.awt.Font;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class ConsoleViewImpl implements Disposable {
    private final JTextPane pane = new JTextPane();
    private final JPanel component = new JPanel(new BorderLayout());

    /**
     * Both arguments are ignored and the pane is always read-only, whereas in the platform, viewer
     * selects a read-only console.
     */
    public ConsoleViewImpl(Project project, boolean viewer) {
        pane.setEditable(false);
        pane.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        ((DefaultCaret) pane.getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
        component.add(new JScrollPane(pane), BorderLayout.CENTER);
    }

    /** Appends the text in the content type's foreground (and weight). */
    public void print(String text, ConsoleViewContentType type) {
        SimpleAttributeSet attributes = new SimpleAttributeSet();
        if (type.getForeground() != null) StyleConstants.setForeground(attributes, type.getForeground());
        StyleConstants.setBold(attributes, type.isBold());
        StyledDocument doc = pane.getStyledDocument();
        try {
            // Text lands at once on the calling thread, whereas the platform console buffers
            // printed text and flushes it later on the event thread.
            doc.insertString(doc.getLength(), text, attributes);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    public JComponent getComponent() { return component; }

    private void clear() { pane.setText(""); }

    /** Previous/next occurrence, scroll to end and clear. */
    public AnAction[] createConsoleActions() {
        return new AnAction[]{new PreviousOccurenceToolbarAction(pane), new NextOccurenceToolbarAction(pane),
                new AnAction("Scroll to End") {
                    public void actionPerformed(AnActionEvent e) { pane.setCaretPosition(pane.getDocument().getLength()); }
                },
                new AnAction("Clear All") {
                    public void actionPerformed(AnActionEvent e) { clear(); }
                }};
    }

    @Override
    public void dispose() { clear(); }
}
