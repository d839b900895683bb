/*
 * Checks the four filter combo boxes of the pipeline view: each choice is written into the
 * project's FilterTopics, and the button label is rebuilt from a bundle format holding the choice.
 * button makes the combo's Swing button, and popup opens it and takes its action-group popup.
 * choose then selects an entry by its shown text and fires handleSelect. The ref and triggerer
 * popups fill from the GitLab server as speed-search text is typed, hence the waitFor polls. The
 * last test shows that a change of repository clears the filters and resets the labels.
 */
package guru.ide;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ex.ComboBoxAction;
import com.intellij.openapi.project.Project;
import com.intellij.ui.popup.PopupFactoryImpl;

import guru.ide.gitlab.dto.Repo;

import java.util.List;
import java.util.TreeSet;
import java.util.stream.IntStream;

import org.gitlab4j.api.Constants;
import org.gitlab4j.api.models.PipelineStatus;
import org.junit.jupiter.api.Test;

import static guru.ide.StandIns.event;
import static guru.ide.StandIns.gitLabUrl;
import static guru.ide.StandIns.project;
import static guru.ide.StandIns.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

class FilterCombosTest {

    @Test
    void choosingAScopeSetsTheFilterAndTheLabelFollows() {
        Project project = project();
        ChooseScopeComboAction combo = new ChooseScopeComboAction(project, true);
        ComboBoxAction.ComboBoxButton button = button(combo);
        // The bundle keys come from these small classes' toString, so the expected texts follow
        // whatever the bundle holds.
        String tags = TextBundle.getText(new ScopeText2().toString());

        choose(popup(button), tags);

        assertEquals(Constants.PipelineScope.TAGS, FilterTopics.getInstance(project).getScope());
        assertEquals(TextBundle.getFormattedText(new ScopeText6().toString(), tags), button.getText());
        // With the action disabled, update must turn the presentation off.
        combo.setActionEnabled(false);
        AnActionEvent event = event(combo, project);
        combo.update(event);
        assertFalse(event.getPresentation().isEnabled());
    }

    @Test
    void choosingAStatusSetsTheFilterAndEntriesCarryIcons() {
        Project project = project();
        ComboBoxAction.ComboBoxButton button = button(new ChooseStatusComboAction(project, true));
        PopupFactoryImpl.ActionGroupPopup popup = popup(button);
        // The second entry is checked for a status icon 16 pixels high.
        assertEquals(16, popup.getListModel().getElementAt(1).getIcon().getIconHeight());

        choose(popup, TextBundle.getText(new StatusLabel4().toString()));

        assertEquals(PipelineStatus.FAILED, FilterTopics.getInstance(project).getStatus());
        assertEquals(TextBundle.getFormattedText(new StatusLabel12().toString(), TextBundle.getText(new StatusLabel4().toString())),
                button.getText());
    }

    @Test
    void theRefPopupListsBranchesAndTagsMatchingTheTypedText() {
        Project project = project();
        ComboBoxAction.ComboBoxButton button = button(new ChooseRefComboAction(project, true));
        PopupFactoryImpl.ActionGroupPopup popup = popup(button);

        // The upper-case pattern still matches refs starting with "fix/", so matching ignores
        // case.
        popup.getSpeedSearch().updatePattern("FIX");
        waitFor(() -> texts(popup).equals(List.of("fix/checkout-rounding", "fix/login-redirect")));
        popup.getSpeedSearch().updatePattern("1.1");
        // Matching tags are listed newest first, v1.1.1 before v1.1.0.
        waitFor(() -> texts(popup).equals(List.of("v1.1.1", "v1.1.0")));
        choose(popup, "v1.1.0");

        assertEquals("v1.1.0", FilterTopics.getInstance(project).getRefName());
        assertEquals(TextBundle.getFormattedText(new RefLabelFormat().toString(), "v1.1.0"), button.getText());
    }

    @Test
    void theTriggererPopupListsMembersMatchingTheTypedText() {
        Project project = project();
        ComboBoxAction.ComboBoxButton button = button(new ChooseTriggererComboAction(project, true));
        PopupFactoryImpl.ActionGroupPopup popup = popup(button);

        // The typed text matches a single project member, whose name is then written to the
        // filter.
        popup.getSpeedSearch().updatePattern("car");
        waitFor(() -> texts(popup).size() == 1);
        choose(popup, texts(popup).get(0));

        assertEquals("carol", FilterTopics.getInstance(project).getTriggerer());
        assertEquals(TextBundle.getFormattedText(new ChooseTriggererText5().toString(), "carol"), button.getText());
    }

    @Test
    void anotherRepositoryClearsTheFiltersAndResetsTheLabels() {
        Project project = project();
        ComboBoxAction.ComboBoxButton scope = button(new ChooseScopeComboAction(project, true));
        ComboBoxAction.ComboBoxButton status = button(new ChooseStatusComboAction(project, true));
        choose(popup(scope), TextBundle.getText(new ScopeText2().toString()));

        // Replacing the stored repositories with a different project switches the selected
        // repository, which must clear the scope and reset both labels to their defaults.
        SharedRepoState.getInstance().setRepos(new TreeSet<>(List.of(new Repo("local", gitLabUrl(), 102L, "acme/payment-service"))));

        assertEquals("acme/payment-service", RepoStore.getInstance(project).getSelectedRepo().projectPath);
        assertNull(FilterTopics.getInstance(project).getScope());
        assertEquals(TextBundle.getText(new ScopeText5().toString()), scope.getText());
        assertEquals(TextBundle.getText(new StatusLabel11().toString()), status.getText());
    }

    private static ComboBoxAction.ComboBoxButton button(ComboBoxAction combo) {
        // createCustomComponent returns a JComponent; for a ComboBoxAction it is the
        // ComboBoxButton, which the cast relies on.
        return (ComboBoxAction.ComboBoxButton) combo.createCustomComponent(new Presentation(), "test");
    }

    private static PopupFactoryImpl.ActionGroupPopup popup(ComboBoxAction.ComboBoxButton button) {
        button.showPopup();
        // getPopup is only filled after showPopup has opened the popup.
        return (PopupFactoryImpl.ActionGroupPopup) button.getPopup();
    }

    private static List<String> texts(PopupFactoryImpl.ActionGroupPopup popup) {
        return IntStream.range(0, popup.getListModel().getSize())
                .mapToObj(i -> popup.getListModel().getElementAt(i).getText()).toList();
    }

    private static void choose(PopupFactoryImpl.ActionGroupPopup popup, String text) {
        // The text must be in the list; otherwise indexOf gives -1 and no entry is selected before
        // handleSelect.
        popup.getList().setSelectedIndex(texts(popup).indexOf(text));
        popup.handleSelect(true);
    }
}
