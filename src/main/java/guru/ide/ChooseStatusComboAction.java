/*
 * Provides a toolbar combo box that sets the pipeline status filter. createComboBoxButton fills in
 * the button's text and description, then subscribes the same presentation to two event sources. A
 * RepoStore REPO_CHANGED event puts back a generic text, and a FilterTopics STATUS_CHANGED event
 * shows the chosen status through toText. createPopupActionGroup builds the entries, and each
 * entry writes its status to FilterTopics when picked. Every visible string comes from a
 * StatusLabel class passed through TextBundle. The combo is enabled only while both the enabled
 * flag and the available flag, each set from outside, are true.
 */
package guru.ide;

import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.actionSystem.ex.ComboBoxAction;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;

import guru.ide.gitlab.api.mapper.PipelineMapper;

import java.util.Arrays;
import java.util.UUID;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.gitlab4j.api.models.PipelineStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseStatusComboAction extends ComboBoxAction implements DumbAware, Enableable {
    @NotNull
    private final Project project;
    /**
     * Starts true, so only the available flag given to the constructor decides the initial state.
     */
    private boolean enabled = true;
    private boolean available;

    public ChooseStatusComboAction(@NotNull Project project, boolean available) {
        this.project = project;
        this.available = available;
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        // Both flags must be true. A setter call changes only the field, so the new state shows on
        // the next update call, not at once.
        e.getPresentation().setEnabled(this.enabled && this.available);
    }

    @Override
    public final @NotNull ActionUpdateThread getActionUpdateThread() {
        // BGT runs update on a background thread. That works because update only reads two fields
        // and touches no UI component.
        return ActionUpdateThread.BGT;
    }

    @Override
    protected @NotNull ComboBoxButton createComboBoxButton(@NotNull Presentation presentation) {
        // Initial text and description, shown before any repository or status event arrives.
        presentation.setText(TextBundle.getText(new StatusLabel1().toString()));
        presentation.setDescription(TextBundle.getText(new StatusLabel10().toString()));
        // Reset the label when the repository store reports a change
        RepoStore.getInstance(project).subscribe(RepoStore.RepoStoreEvent.REPO_CHANGED, UUID.randomUUID(), topics -> {
            presentation.setText(TextBundle.getText(new StatusLabel11().toString()));
        });
        // Show the currently selected status in the label
        FilterTopics.getInstance(project).subscribe(FilterTopics.PipelineStoreEvent.STATUS_CHANGED, UUID.randomUUID(), event -> {
            // A null status from the event reaches toText, which returns the StatusLabel13 text
            // instead of failing.
            presentation.setText(TextBundle.getFormattedText(new StatusLabel12().toString(), toText(event.getStatus())));
        });
        // The presentation is fully set up and subscribed before the superclass builds the button
        // from it.
        return super.createComboBoxButton(presentation);
    }

    @NotNull
    @Override
    protected DefaultActionGroup createPopupActionGroup(@NotNull JComponent button, @NotNull DataContext dataContext) {
        // Order is a null "no filter" entry, a separator, RUNNING, SUCCESS, FAILED, another
        // separator, then the rest. A new group and new entries are made on every call.
        var actionGroup = new DefaultActionGroup();
        // A null status gets toText(null) as its label and no icon, and picking it sets the filter
        // to null.
        actionGroup.add(new ChooseStatusAction(null));
        actionGroup.add(new Separator());
        actionGroup.add(new ChooseStatusAction(PipelineStatus.RUNNING));
        actionGroup.add(new ChooseStatusAction(PipelineStatus.SUCCESS));
        actionGroup.add(new ChooseStatusAction(PipelineStatus.FAILED));
        actionGroup.add(new Separator());
        // All remaining statuses after the commonly used ones
        Arrays.stream(PipelineStatus.values())
                .filter(status -> !PipelineStatus.RUNNING.equals(status)
                        && !PipelineStatus.SUCCESS.equals(status)
                        && !PipelineStatus.FAILED.equals(status))
                .map(ChooseStatusAction::new)
                .forEach(actionGroup::add);
        return actionGroup;
    }

    @NotNull
    private String toText(@Nullable PipelineStatus status) {
        // Checked before the switch, because switching on a null enum reference throws
        // NullPointerException.
        if (status == null) {
            return TextBundle.getText(new StatusLabel13().toString());
        }
        // An exhaustive switch expression with no default. Adding a constant to PipelineStatus
        // without a case here stops compilation, and a constant seen only at run time throws.
        return switch (status) {
            case CREATED -> TextBundle.getText(new StatusLabel14().toString());
            case WAITING_FOR_RESOURCE -> TextBundle.getText(new StatusLabel15().toString());
            case PREPARING -> TextBundle.getText(new StatusLabel16().toString());
            case PENDING -> TextBundle.getText(new StatusLabel17().toString());
            case RUNNING -> TextBundle.getText(new StatusLabel2().toString());
            case SUCCESS -> TextBundle.getText(new StatusLabel3().toString());
            case FAILED -> TextBundle.getText(new StatusLabel4().toString());
            case CANCELED -> TextBundle.getText(new StatusLabel5().toString());
            case SKIPPED -> TextBundle.getText(new StatusLabel6().toString());
            case MANUAL -> TextBundle.getText(new StatusLabel7().toString());
            case SCHEDULED -> TextBundle.getText(new StatusLabel8().toString());
        };
    }

    @Override
    public final void setActionEnabled(boolean enabled) {
        // Only stores the flag, which update combines with available.
        this.enabled = enabled;
    }

    /**
     * Unlike setActionEnabled this is not an override. It works the same way and is read on the
     * next update.
     */
    public final void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Non-static so it can reach the outer project and toText.
     */
    private final class ChooseStatusAction extends AnAction {

        @Nullable
        private final PipelineStatus status;

        public ChooseStatusAction(@Nullable PipelineStatus status) {
            // The label and icon are computed once, when the entry is built; the popup group is
            // rebuilt per call, so they are fresh each time.
            super(
                    ChooseStatusComboAction.this.toText(status),
                    null,
                    iconFor(status)
            );
            this.status = status;
        }

        @Override
        public final void actionPerformed(@NotNull AnActionEvent e) {
            // Writes the stored status, null included, to the project's FilterTopics.
            FilterTopics.getInstance(project).setStatus(status);
        }

        @Nullable
        private static Icon iconFor(@Nullable final PipelineStatus status) {
            // Null gives no icon, which matches the separate "no filter" entry.
            if (status == null) {
                return null;
            }
            // Converts the gitlab4j status with PipelineMapper, looks up its StatusIcons icon and
            // scales it to 16.
            return Icons.sized(StatusIcons.of(PipelineMapper.map(status)), 16L);
        }
    }
}
