package guru.ide.gitlab.dto;

import java.util.Comparator;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A GitLab project on a server, as the stored state keeps it. Public fields, so the state can be written and read
 * back; sorted by server address, then project path.
 */
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public final class Repo implements Comparable<Repo> {

    private static final Comparator<Repo> ORDER = Comparator
            .comparing((Repo repo) -> repo.serverUrl, Comparator.nullsFirst(Comparator.naturalOrder()))
            .thenComparing(repo -> repo.projectPath, Comparator.nullsFirst(Comparator.naturalOrder()));

    @Nullable
    public String serverId;
    @Nullable
    public String serverUrl;
    @Nullable
    public Long projectId;
    @Nullable
    public String projectPath;

    /**
     * A stored repo may lack fields; only a complete one is kept.
     */
    public boolean fieldsNotNull() {
        return serverId != null && serverUrl != null && projectId != null && projectPath != null;
    }

    @NotNull
    public GitLabServer toServer() {
        return new GitLabServer(serverId, serverUrl);
    }

    @Override
    public int compareTo(@NotNull Repo other) {
        return ORDER.compare(this, other);
    }
}
