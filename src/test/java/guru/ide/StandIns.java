package guru.ide;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.standin.Host;

import gitlab.standin.GitLabStandIn;

import guru.ide.gitlab.dto.GitLabServer;
import guru.ide.gitlab.dto.Repo;

import java.awt.Component;
import java.awt.Container;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.fail;

/**
 * The two stand-ins as the tests join them: one GitLab stand-in for the whole run, its token stored for the
 * server the way the plug-in keeps it, and projects opened by the host.
 */
final class StandIns {

    static final String TOKEN = "glpat-standin-0001";
    static final String PROJECT_PATH = "acme/web-shop";

    private static GitLabStandIn gitLab;

    static synchronized String gitLabUrl() {
        if (gitLab == null) {
            try {
                gitLab = GitLabStandIn.start(0, Path.of("stubs/gitlab-server/gitlab-data.json"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return gitLab.url();
    }

    static Repo repo() {
        return new Repo("local", gitLabUrl(), 101L, PROJECT_PATH);
    }

    static GitLabServer server() {
        return repo().toServer();
    }

    /**
     * A project whose stored repository is the stand-in's main project.
     */
    static Project project() {
        TokenState.getInstance().setToken(server(), TOKEN);
        SharedRepoState.getInstance().setRepos(new TreeSet<>(List.of(repo())));
        return Host.openProject("test");
    }

    static AnActionEvent event(AnAction action, Project project) {
        return AnActionEvent.createFromAnAction(action, null, "test",
                id -> CommonDataKeys.PROJECT.getName().equals(id) ? project : null);
    }

    /**
     * Waits, letting the UI thread run, until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        try {
            while (true) {
                SwingUtilities.invokeAndWait(() -> { });
                if (condition.getAsBoolean()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The components of the given type under the root, in tree order.
     */
    static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container container) {
            for (Component child : container.getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    private StandIns() {
    }
}
