/*
 * An action that, when run, opens one artifact download URL in the system browser. An outside
 * switch can disable it.
 */
package guru.ide;

import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.util.NlsActions;

import org.jetbrains.annotations.NotNull;

public final class DownloadJobArtifactsAction extends AnAction implements DumbAware, Enableable {

    @NotNull
    private final String downloadUrl;
    private boolean enabled = true;

    public DownloadJobArtifactsAction(@NotNull @NlsActions.ActionText String text, @NotNull String downloadUrl) {
        super(text);
        // Sets the text again with mnemonic parsing off, so underscores or ampersands in the given
        // text show as typed.
        getTemplatePresentation().setText(text, false);
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabled(enabled);
    }

    @NotNull
    @Override
    public final ActionUpdateThread getActionUpdateThread() {
        return ActionUpdateThread.BGT;
    }

    @Override
    public final void actionPerformed(@NotNull AnActionEvent e) {
        // BrowserUtil hands the URL to the desktop's browser; the URL given at construction is
        // used unchanged.
        BrowserUtil.browse(this.downloadUrl);
    }

    @Override
    public final void setActionEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
