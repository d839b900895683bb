package guru.ide;

import guru.ide.gitlab.dto.Repo;

import java.util.Date;
import java.util.List;

import lombok.Value;
import lombok.With;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A pipeline of a repository as the actions carry it: its ids, ref and status, who triggered it and when, and
 * its jobs once loaded.
 */
@Value
@With
public class Pipeline {
    @NotNull
    Repo repo;
    long id;
    @NotNull
    String iid;
    @Nullable
    String ref;
    @NotNull
    JobStatus status;
    /**
     * Username of the member who triggered it.
     */
    @Nullable
    String triggerer;
    @Nullable
    Date createdAt;
    @NotNull
    List<@NotNull CiJob> jobs;
}
