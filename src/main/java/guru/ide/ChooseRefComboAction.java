/*
 * Shows the current ref of the repository selected in RepoStore as a combo button and lets the
 * user choose another. createComboBoxButton sets the first localized label, then subscribes to
 * RepoStore and FilterTopics so that later repo and ref events rewrite that same Presentation. A
 * click opens the popup from createPopup, which reads the selected repo at that moment and sends
 * the chosen ref name to FilterTopics. The button is enabled only while both the enabled and
 * available flags are true, and other code sets them through setActionEnabled and setAvailable.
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

import java.util.UUID;

import javax.swing.JComponent;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Combo box for choosing a ref of the repository held by RepoStore. Its label follows RepoStore
 * and FilterTopics events.
 */
public class ChooseRefComboAction extends ComboBoxAction implements DumbAware, Enableable {

    private @NotNull final Project project;
    /**
     * Set through setActionEnabled from the Enableable contract; update reads it together with
     * available.
     */
    private boolean enabled = true;

    /**
     * A second, independent gate, set by the constructor and by setAvailable; update needs both
     * flags to be true.
     */
    private boolean available;

    public ChooseRefComboAction(@NotNull Project project, boolean available) {
        this.project = project;
        this.available = available;
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        // Runs on a background thread, as getActionUpdateThread requests, and only reads the two
        // flags.
        e.getPresentation().setEnabled(this.enabled && this.available);
    }

    @Override
    public final @NotNull ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.BGT;
    }

    @Override
    protected @NotNull ComboBoxButton createComboBoxButton(@NotNull Presentation presentation) {
        presentation.setText(TextBundle.getText(new ChooseRefTitle().toString()));
        presentation.setDescription(TextBundle.getText(new ChooseRefDescription().toString()));

        // Each call registers another listener under a fresh random UUID. A repo change puts a
        // title text from TextBundle back on the button.
        RepoStore.getInstance(project).subscribe(RepoStore.RepoStoreEvent.REPO_CHANGED, UUID.randomUUID(), repoFilter -> {
            presentation.setText(TextBundle.getText(new ChooseRepoTitle().toString()));
        });

        FilterTopics.getInstance(project).subscribe(FilterTopics.PipelineStoreEvent.REF_CHANGED, UUID.randomUUID(), refFilter -> {
            var refName = refFilter.getRefName();
            // A null ref name falls back to the localized default name, so the format below always
            // gets an argument.
            var label = refName != null
                    ? refName
                    : TextBundle.getText(new DefaultRefName().toString());
            // Passing false turns off mnemonic parsing, so a character such as an underscore in a
            // ref name is shown as typed.
            presentation.setText(TextBundle.getFormattedText(new RefLabelFormat().toString(), label), false);

        });


        return new ComboBoxButton(this, presentation) {
            @Override
            protected final @NotNull JBPopup createPopup(@Nullable Runnable onDispose) {

                // The repo is read each time the popup opens, not when the button was built, so
                // the list follows the current selection.
                var repo = RepoStore.getInstance(project).getSelectedRepo();

                // With no repo selected an empty action-group popup with speed search is returned,
                // so a click still opens a popup.
                if (repo == null) {
                    return JBPopupFactory.getInstance().createActionGroupPopup(null,
                            new DefaultActionGroup(), getDataContext(), JBPopupFactory.ActionSelectionAid.SPEEDSEARCH,
                            true, onDispose, -1);
                } else {
                    return new RefChooser(
                            repo,
                            getDataContext(),
                            project,
                            onDispose,
                            refname -> {
                                // The chosen ref is stored in FilterTopics. The Kotlin callback has
                                // to return Unit.
                                FilterTopics.getInstance(project).setRefName(refname);
                                return Unit.INSTANCE;
                            }
                    ).createPopup();
                }
            }
        };
    }

    @Override
    protected @NotNull DefaultActionGroup createPopupActionGroup(@NotNull JComponent button, @NotNull DataContext context) {
        // The popup is initialized manually by overriding createPopup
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
