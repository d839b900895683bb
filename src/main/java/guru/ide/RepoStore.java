/*
 * Project service that holds the selected repository. It is the first entry of the shared repo
 * set, taken at construction and again on each change to that set, and observers hear REPO_CHANGED
 * only when the selection really differs.
 */
package guru.ide;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;

import guru.ide.gitlab.dto.Repo;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The repository whose pipelines the project shows. With no chooser of its own, it selects the first stored
 * repository (SharedRepoState) and follows changes to that set.
 */
@Service(Service.Level.PROJECT)
public final class RepoStore extends ComponentBase {

    @Nullable
    private volatile Repo selectedRepo;

    public RepoStore() {
        SharedRepoState shared = SharedRepoState.getInstance();
        // The first selection is assigned directly, so it raises no REPO_CHANGED.
        selectedRepo = first(shared.getRepos());
        shared.subscribe(SharedRepoState.Constants.KEY, UUID.randomUUID(), state -> select(first(shared.getRepos())));
    }

    @Nullable
    public Repo getSelectedRepo() {
        return selectedRepo;
    }

    private void select(@Nullable Repo repo) {
        // Equality covers all four Repo fields, so a change event that leaves the same first repo
        // is ignored.
        if (!Objects.equals(repo, selectedRepo)) {
            selectedRepo = repo;
            notifyObservers(RepoStoreEvent.REPO_CHANGED.name());
        }
    }

    @Nullable
    private static Repo first(@NotNull Set<@NotNull Repo> repos) {
        // First means whatever the set's iterator yields first; an empty set clears the selection.
        return repos.isEmpty() ? null : repos.iterator().next();
    }

    @Override
    protected @NotNull RepoStore getObservable() {
        return this;
    }

    public static @NotNull RepoStore getInstance(@NotNull Project project) {
        return ServiceLocator.getService(project, RepoStore.class);
    }

    public enum RepoStoreEvent implements Event<RepoStore> {
        REPO_CHANGED
    }
}
