/*
 * A combo-box action for choosing which triggerer filters the pipeline list of the selected repo.
 * When its button is built, it sets the label and adds two listeners that rewrite the label when
 * the repo changes or the triggerer in FilterTopics changes. Clicking opens a TriggererChooser for
 * the selected repo, and the chosen triggerer is written back through FilterTopics.setTriggerer.
 * With no repo selected, the popup is empty.
 */
package guru.ide;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ex.ComboBoxAction;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;

import guru.ide.gitlab.dto.Repo;

import java.util.UUID;

import javax.swing.JComponent;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseTriggererComboAction extends ComboBoxAction implements DumbAware, Enableable {

    @NotNull
    private final Project project;
    private boolean enabled = true;
    /**
     * Unlike enabled, this is set at construction and can be changed later through setAvailable;
     * both must be true for the combo to be usable.
     */
    private boolean available;

    public ChooseTriggererComboAction(@NotNull Project project, boolean available) {
        this.project = project;
        this.available = available;
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabled(enabled && available);
    }

    @Override
    public final @NotNull ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.BGT;
    }

    @Override
    protected @NotNull ComboBoxButton createComboBoxButton(@NotNull Presentation presentation) {
        presentation.setText(TextBundle.getText(new ChooseTriggererText1().toString()));
        presentation.setDescription(TextBundle.getText(new ChooseTriggererText2().toString()));

        // Each call registers with a fresh random id, so every button built here adds its own
        // listener. A repo change puts back the same label that createComboBoxButton starts with.
        RepoStore.getInstance(project).subscribe(RepoStore.RepoStoreEvent.REPO_CHANGED, UUID.randomUUID(), repoStore ->
            presentation.setText(TextBundle.getText(new ChooseTriggererText3().toString()))
        );
        FilterTopics.getInstance(project).subscribe(FilterTopics.PipelineStoreEvent.TRIGGERER_CHANGED, UUID.randomUUID(), store -> {
            String filter = store.getTriggerer();
            // A null triggerer means no filter, so a fallback word from TextBundle fills the
            // pattern instead.
            if (filter == null) filter = TextBundle.getText(new ChooseTriggererText4().toString());
            // The false turns off mnemonic parsing, so an ampersand or underscore in a triggerer
            // name shows as typed.
            presentation.setText(TextBundle.getFormattedText(new ChooseTriggererText5().toString(), filter), false);
        });

        return new ComboBoxButton(this, presentation) {
            @Override
            protected final @NotNull JBPopup createPopup(@Nullable Runnable onDispose) {
                Repo repo = RepoStore.getInstance(project).getSelectedRepo();
                // No repo means nothing to choose from. An empty speed-search popup is still
                // returned, because createPopup must not return null, and onDispose is passed on
                // so the caller's cleanup still runs.
                if (repo == null) {
                    return JBPopupFactory.getInstance().createActionGroupPopup(
                        null,
                        new DefaultActionGroup(),
                        this.getDataContext(),
                        JBPopupFactory.ActionSelectionAid.SPEEDSEARCH,
                        true,
                        onDispose,
                        -1);
                }

                // The chooser takes a Kotlin function, so the lambda must return Unit.INSTANCE.
                return new TriggererChooser(repo, this.getDataContext(), project, onDispose, triggerer -> {
                    FilterTopics.getInstance(project).setTriggerer(triggerer);
                    return Unit.INSTANCE;
                }).createPopup();
            }
        };
    }

    @Override
    protected @NotNull DefaultActionGroup createPopupActionGroup(@NotNull JComponent button, @NotNull DataContext context) {
        // Never used for display, since the overridden createPopup builds its own popup; the empty
        // group only meets the abstract contract.
        return new DefaultActionGroup();
    }

    @Override
    public final void setActionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setAvailable(boolean available) {
        this.available = available;
    }
}
