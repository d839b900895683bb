/*
 * A pipeline-scope picker for an IDE toolbar: a combo box whose popup lists a no-filter entry and
 * the five gitlab4j pipeline scopes. Picking an entry stores the scope in the project's
 * FilterTopics service. The combo's label is not changed by the pick itself but by two event
 * subscriptions made when the button is created: a repository change resets the label, and a scope
 * change shows the chosen scope. The combo is enabled only while both the enabled and active flags
 * are true.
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

import java.util.UUID;

import javax.swing.JComponent;

import org.gitlab4j.api.Constants;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseScopeComboAction extends ComboBoxAction implements DumbAware, Enableable {

  /**
   * Project whose RepoStore and FilterTopics instances the button and its popup entries talk to.
   */
  private final @NotNull Project project;

  /**
   * Set from outside through setActionEnabled; starts true, so only active decides at first.
   */
  private boolean enabled = true;

  /**
   * Second gate that update combines with enabled; set at construction and through setActive.
   */
  private boolean active;

  public ChooseScopeComboAction(@NotNull Project project, boolean active) {
    this.project = project;
    this.active = active;
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    // Both flags must be true, for example enabled=true with active=false still greys the combo
    // out.
    e.getPresentation().setEnabled(enabled && active);
  }

  @Override
  public final @NotNull ActionUpdateThread getActionUpdateThread() {
    // update only reads two booleans, so it can run on a background thread rather than the UI
    // thread.
    return ActionUpdateThread.BGT;
  }

  @Override
  protected @NotNull ComboBoxButton createComboBoxButton(@NotNull Presentation presentation) {
    presentation.setText(TextBundle.getText(
      new ScopeText1().toString()
    ));
    presentation.setDescription(TextBundle.getText(
      new ScopeText4().toString()
    ));

    // Each call registers a fresh subscription under a new random UUID, and nothing here removes
    // it; the listener restores the plain label whenever the repository changes.
    RepoStore.getInstance(project)
           .subscribe(RepoStore.RepoStoreEvent.REPO_CHANGED, UUID.randomUUID(),
             repoEvent -> presentation.setText(TextBundle.getText(
               new ScopeText5().toString()
             ))
           );

    // The label becomes a formatted text whose argument is the scope's display name; a null scope
    // yields the no-filter name from toText.
    FilterTopics.getInstance(project)
           .subscribe(FilterTopics.PipelineStoreEvent.SCOPE_CHANGED, UUID.randomUUID(),
             event -> presentation.setText(TextBundle.getFormattedText(
               new ScopeText6().toString(),
               toText(event.getScope())
             ))
           );

    return super.createComboBoxButton(presentation);
  }

  @Override
  protected @NotNull DefaultActionGroup createPopupActionGroup(@NotNull JComponent button, @NotNull DataContext ctx) {
    DefaultActionGroup group = new DefaultActionGroup();
    // A null scope is the entry for no scope filter.
    group.add(new ChooseScopeAction(null));
    group.add(new Separator());
    group.add(new ChooseScopeAction(Constants.PipelineScope.BRANCHES));
    group.add(new ChooseScopeAction(Constants.PipelineScope.TAGS));
    group.add(new Separator());
    group.add(new ChooseScopeAction(Constants.PipelineScope.PENDING));
    group.add(new ChooseScopeAction(Constants.PipelineScope.RUNNING));
    group.add(new ChooseScopeAction(Constants.PipelineScope.FINISHED));
    return group;
  }

  /**
   * Maps a scope, or null for no filter, to its display text by looking up a fixed key in
   * TextBundle; used both for popup entry names and for the combo label.
   */
  private @NotNull String toText(@Nullable Constants.PipelineScope scope) {
    if (scope == null) {
      return TextBundle.getText(
        new ScopeText7().toString()
      );
    }

    // @formatter:off
    return switch (scope) {
      // The switch expression has no default, so any new PipelineScope constant needs its own case
      // or the code will not compile.
      case RUNNING  -> TextBundle.getText(new ScopeText8().toString());
      case PENDING  -> TextBundle.getText(new ScopeText9().toString());
      case FINISHED -> TextBundle.getText(new ScopeText10().toString());
      case BRANCHES -> TextBundle.getText(new ScopeText11().toString());
      case TAGS     -> TextBundle.getText(new ScopeText2().toString());
    };
    // @formatter:on
  }

  @Override
  public final void setActionEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void setActive(boolean active) {
    this.active = active;
  }

  private final class ChooseScopeAction extends AnAction {

    private final @Nullable Constants.PipelineScope scope;

    public ChooseScopeAction(@Nullable Constants.PipelineScope scope) {
      // The entry's text is computed once here from the outer toText, so it does not follow later
      // changes.
      super(ChooseScopeComboAction.this.toText(scope));
      this.scope = scope;
    }

    @Override
    public final void actionPerformed(@NotNull AnActionEvent e) {
      // Only stores the scope; the combo label is updated by the SCOPE_CHANGED subscription, not
      // here.
      FilterTopics.getInstance(ChooseScopeComboAction.this.project)
                  .setScope(this.scope);
    }

  }
}
