/*
 * Offers an action that asks JobService to cancel one job of a pipeline, with its text and
 * description looked up in TextBundle under keys built by CancelJobText1 and CancelJobText2. It is
 * enabled only while four things hold: the outside switch, the cancelable flag, no cancel in
 * flight, and an open project. The running flag ties actionPerformed to update.
 */
package guru.ide;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;

import org.jetbrains.annotations.NotNull;

public final class CancelJobAction extends AnAction implements DumbAware, Enableable {

    private final long jobId;
    @NotNull
    private final Pipeline pipeline;
    private final boolean cancelable;

    private boolean enabled = true;
    /**
     * Set before cancelJob is called, and cleared only by the callback handed to it, so the action
     * stays greyed out until that callback runs.
     */
    private boolean running = false;

    public CancelJobAction(long jobId, @NotNull Pipeline pipeline, boolean cancelable) {
        super(TextBundle.getText(new CancelJobText1().toString()),
                TextBundle.getText(new CancelJobText2().toString()), AllIcons.Actions.Suspend);
        this.jobId = jobId;
        this.pipeline = pipeline;
        this.cancelable = cancelable;
    }

    @Override
    public final void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabled(enabled && cancelable && !running && e.getProject() != null);
    }

    @NotNull
    @Override
    public final ActionUpdateThread getActionUpdateThread() {
        // With BGT, update runs off the UI thread, so it only reads fields here.
        return ActionUpdateThread.BGT;
    }

    @Override
    public final void actionPerformed(@NotNull AnActionEvent e) {
        // No project means no JobService to ask, so the click does nothing and running stays
        // unchanged.
        if (e.getProject() == null) return;
        running = true;
        JobService.getInstance(e.getProject()).cancelJob(jobId, pipeline, () -> running = false);
    }

    @Override
    public final void setActionEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
