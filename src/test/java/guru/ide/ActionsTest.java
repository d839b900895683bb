/*
 * Drives the plug-in's pipeline actions against a project from StandIns.project, which stores the
 * token and the main repository before opening it. Each test builds an action and fires it through
 * StandIns.event, whose data context answers only the project. It then uses waitFor to let the UI
 * thread run until the asynchronous result shows up in the pipeline tool window, in the
 * notifications or in the GitLab data. The last two tests check the token store and the loading of
 * stored repositories rather than an action.
 */
package guru.ide;

import com.intellij.ide.BrowserUtil;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.content.Content;

import guru.ide.gitlab.dto.Repo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.gitlab4j.api.GitLabApiException;
import org.junit.jupiter.api.Test;

import static guru.ide.StandIns.PROJECT_PATH;
import static guru.ide.StandIns.TOKEN;
import static guru.ide.StandIns.event;
import static guru.ide.StandIns.find;
import static guru.ide.StandIns.project;
import static guru.ide.StandIns.repo;
import static guru.ide.StandIns.server;
import static guru.ide.StandIns.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ActionsTest {

    @Test
    void viewPipelineOpensItsTabOfJobsAndReopensItOnceClosed() {
        // project() stores the token and repository set again for every test, so each test starts
        // from the same stored state.
        Project project = project();
        ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow(ToolWindowIds.PIPELINE);
        ViewPipelineAction view = new ViewPipelineAction(pipeline(5026, "26"));

        view.actionPerformed(event(view, project));
        // A count of 2 means the pipeline list plus the newly opened tab, which is then the
        // selected content.
        waitFor(() -> window.getContentManager().getContentCount() == 2);
        // The exact-class filter below leaves out links whose class is a subclass of ActionLink,
        // so only plain links are compared, in tree order.
        Content tab = window.getContentManager().getSelectedContent();
        // Passed jobs are left out of the view.
        assertEquals(List.of("unit-tests", "deploy-staging"), find(tab.getComponent(), ActionLink.class).stream()
                .filter(link -> link.getClass() == ActionLink.class).map(ActionLink::getText).toList());

        // Running the action again while its tab is open only brings the window up; the count
        // staying at 2 shows that no second tab is added.
        view.actionPerformed(event(view, project));
        waitFor(() -> window.isVisible());
        assertEquals(2, window.getContentManager().getContentCount());

        // Removing the tab with dispose set to true makes the next run build a new Content, which
        // the identity check below confirms.
        window.getContentManager().removeContent(tab, true);
        view.actionPerformed(event(view, project));
        waitFor(() -> window.getContentManager().getContentCount() == 2);
        assertNotSame(tab, window.getContentManager().getSelectedContent());
    }

    @Test
    void viewPipelineWithoutItsToolWindowNotifies() {
        Project project = project();
        // With the window unregistered the action has nowhere to show a tab, so it posts a
        // notification whose title is the bundle text for NoToolWindowTitle.
        ToolWindowManager.getInstance(project).unregisterToolWindow(ToolWindowIds.PIPELINE);
        ViewPipelineAction view = new ViewPipelineAction(pipeline(5026, "26"));

        view.actionPerformed(event(view, project));

        assertEquals(TextBundle.getText(new NoToolWindowTitle().toString()), notifications(project).get(0).getTitle());
    }

    @Test
    void cancelJobCancelsItAndStaysDisabledWhileItsRequestIsPending() throws Exception {
        Project project = project();
        CancelJobAction cancel = new CancelJobAction(9107, pipeline(5027, "27"), true);
        AnActionEvent event = event(cancel, project);

        // Running actionPerformed and update in one invokeAndWait block checks the presentation
        // before any UI-thread callback of the request can run, so the action must already be
        // disabled by then.
        SwingUtilities.invokeAndWait(() -> {
            cancel.actionPerformed(event);
            cancel.update(event);
        });
        assertFalse(event.getPresentation().isEnabled());
        // update is called on every poll because the presentation changes only when update
        // recomputes it; being enabled again means the request has finished.
        waitFor(() -> {
            cancel.update(event);
            return event.getPresentation().isEnabled();
        });
        // The job's state is read back from the server through the GraphQL API, which confirms
        // that the cancel reached GitLab.
        ExtendedPipeline found = PluginServices.instance().getGqlApi(server()).getExtendedPipeline(PROJECT_PATH, "27", true).orElseThrow();
        assertEquals(CiJobStatus.CANCELED, found.getJobs().getNodes().get(0).getStatus());
    }

    @Test
    void aFailedCancelIsNotifiedAndEnablesTheActionAgain() {
        Project project = project();
        // With this job id the cancel request fails, so the test expects an ERROR notification
        // rather than a changed job.
        CancelJobAction cancel = new CancelJobAction(424242, pipeline(5027, "27"), true);
        AnActionEvent event = event(cancel, project);

        cancel.actionPerformed(event);

        // actionPerformed is called from the test thread here, so the notification can only be
        // awaited, not checked at once.
        waitFor(() -> !notifications(project).isEmpty());
        assertEquals(NotificationType.ERROR, notifications(project).get(0).getType());
        cancel.update(event);
        assertEquals(true, event.getPresentation().isEnabled());
    }

    @Test
    void downloadHandsTheArtifactUrlToTheBrowser() {
        Project project = project();
        String url = StandIns.gitLabUrl() + "/acme/web-shop/-/jobs/9112/artifacts/download?file_type=archive";
        DownloadJobArtifactsAction download = new DownloadJobArtifactsAction("archive", url);

        download.actionPerformed(event(download, project));

        // The browser utility records the last URL it is handed, so the action must pass the
        // artifact URL through unchanged.
        assertEquals(url, BrowserUtil.getLastUrl());
    }

    @Test
    void aNewTokenIsUsedByTheNextRequest() throws Exception {
        project();
        // A first successful call with the valid token comes before the change, so the later 401
        // shows that the new token is picked up rather than the one used here.
        PluginServices.instance().getGqlApi(server()).getProjects("shop", false);
        try {
            TokenState.getInstance().setToken(server(), "revoked");
            GitLabApiException error = assertThrows(GitLabApiException.class,
                    () -> PluginServices.instance().getGqlApi(server()).getProjects("shop", false));
            assertEquals(401, error.getHttpStatus());
        } finally {
            TokenState.getInstance().setToken(server(), TOKEN);
        }
        assertEquals(1, PluginServices.instance().getGqlApi(server()).getProjects("shop", false).size());
    }

    @Test
    void storedReposWithoutATokenOrFieldsAreDroppedOnLoad() {
        project();
        SharedRepoState.State state = new SharedRepoState.State();
        // Of the three stored repositories, only the first has a token for its server; the second
        // points at another server and the third has a null URL, so only the first should survive
        // loadState.
        state.repos = new HashSet<>(List.of(repo(), new Repo("other", "http://localhost:1", 7L, "x/y"),
                new Repo("local", null, 8L, "x/z")));

        SharedRepoState.getInstance().loadState(state);

        assertEquals(Set.of(repo()), SharedRepoState.getInstance().getRepos());
    }

    private static Pipeline pipeline(long id, String iid) {
        // A pipeline of the main repository on main with UNKNOWN status and no jobs; the actions
        // under test use its id and iid.
        return new Pipeline(repo(), id, iid, "main", JobStatus.UNKNOWN, null, null, List.of());
    }

    private static List<Notification> notifications(Project project) {
        // getNotificationsOfType returns an array; List.of wraps it so tests can index it and
        // check whether it is empty.
        return List.of(NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, project));
    }
}
