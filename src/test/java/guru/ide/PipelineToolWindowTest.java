/*
 * Exercises the pipeline tool window of an opened project. Its first content lists pipelines
 * through labels starting with "#", ten to a page, and the list reloads whenever a FilterTopics
 * value changes. The second test opens a running pipeline's tab, clicks a job link and checks the
 * job's trace tab, where ANSI escapes are removed and become text colours. iids reads the labels
 * shown, and range builds the expected run of iids in descending order.
 */
package guru.ide;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.components.ActionLink;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.gitlab4j.api.Constants;
import org.gitlab4j.api.models.PipelineStatus;
import org.junit.jupiter.api.Test;

import static guru.ide.StandIns.event;
import static guru.ide.StandIns.find;
import static guru.ide.StandIns.project;
import static guru.ide.StandIns.repo;
import static guru.ide.StandIns.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class PipelineToolWindowTest {

    @Test
    void theToolWindowPagesThePipelinesAndEachFilterNarrowsThem() {
        Project project = project();
        JComponent list = ToolWindowManager.getInstance(project).getToolWindow(ToolWindowIds.PIPELINE)
                .getContentManager().getContents()[0].getComponent();
        FilterTopics filters = FilterTopics.getInstance(project);

        // The first page holds the ten newest pipelines, #28 down to #19.
        waitFor(() -> iids(list).equals(range(28, 19)));
        // reduce keeps the last panel in tree order that holds the label "2", which is the
        // innermost holder of that label rather than an enclosing panel.
        BackgroundPanel secondPage = find(list, BackgroundPanel.class).stream()
                .filter(panel -> find(panel, TruncatingLabel.class).stream().anyMatch(label -> "2".equals(label.getText())))
                .reduce((outer, inner) -> inner).orElseThrow();
        secondPage.dispatchEvent(new MouseEvent(secondPage, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        waitFor(() -> iids(list).equals(range(18, 9)));

        // Each filter is cleared before the next is set, so every expected list reflects one
        // filter alone.
        filters.setStatus(PipelineStatus.FAILED);
        waitFor(() -> iids(list).equals(List.of("#26", "#20", "#12", "#9", "#3")));
        filters.setStatus(null);
        filters.setRefName("develop");
        waitFor(() -> iids(list).equals(List.of("#23", "#20", "#16", "#11", "#7", "#2")));
        filters.setRefName(null);
        filters.setScope(Constants.PipelineScope.TAGS);
        waitFor(() -> iids(list).equals(List.of("#25", "#15", "#10", "#4")));
        filters.setScope(null);
        filters.setTriggerer("dave");
        waitFor(() -> iids(list).equals(List.of("#24", "#21", "#16", "#6", "#3")));
    }

    @Test
    void aJobOfAPipelineOpensItsTraceInColour() throws Exception {
        Project project = project();
        ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow(ToolWindowIds.PIPELINE);
        ViewPipelineAction view = new ViewPipelineAction(new Pipeline(repo(), 5028, "28", "main", JobStatus.RUNNING, null, null, List.of()));
        view.actionPerformed(event(view, project));
        waitFor(() -> window.getContentManager().getContentCount() == 2);

        find(window.getContentManager().getSelectedContent().getComponent(), ActionLink.class).stream()
                .filter(link -> "lint".equals(link.getText())).findFirst().orElseThrow().doClick();
        // A third content means the trace tab has opened; the poll also waits until its text has
        // loaded.
        waitFor(() -> window.getContentManager().getContentCount() == 3
                && find(window.getContentManager().getSelectedContent().getComponent(), JTextPane.class).get(0).getText().contains("ERROR"));

        StyledDocument trace = find(window.getContentManager().getSelectedContent().getComponent(), JTextPane.class).get(0).getStyledDocument();
        String text = trace.getText(0, trace.getLength());
        // No escape character is left in the text, so the colour codes were turned into styles
        // rather than printed.
        assertFalse(text.contains("\u001b"));
        int error = text.indexOf("ERROR: Job failed");
        assertEquals("lint", window.getContentManager().getSelectedContent().getDisplayName());
        // The error line is drawn in a different foreground colour from a plain line containing
        // "/builds", which shows the colour codes were applied.
        assertFalse(StyleConstants.getForeground(trace.getCharacterElement(error).getAttributes())
                .equals(StyleConstants.getForeground(trace.getCharacterElement(text.indexOf("/builds")).getAttributes())));
    }

    private static List<String> iids(Component list) {
        // Only labels starting with "#" are pipeline iids; the pager's page numbers lack the sign.
        return find(list, TruncatingLabel.class).stream().map(TruncatingLabel::getText)
                .filter(text -> text != null && text.startsWith("#")).toList();
    }

    private static List<String> range(int from, int to) {
        // Counting i from to up to from and mapping it to from + to - i yields the iids in
        // descending order; range(28, 19) gives #28, #27, down to #19.
        return IntStream.rangeClosed(to, from).mapToObj(i -> "#" + (from + to - i)).toList();
    }
}
