/*
 * Holds one CI job as an immutable value. Lombok generates a getter for each field and one
 * constructor that takes all 21 fields in declaration order. Callers pass them by position, so
 * reordering two fields of the same type changes which value lands where without any compile
 * error.
 */
package guru.ide;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A pipeline's job as the plug-in shows it. Built by JobMapper; the field order is the constructor's.
 */
@Getter
@AllArgsConstructor
public final class CiJob {
    @Nullable
    private final Long id;
    @Nullable
    private final String gid;
    @Nullable
    private final Long pipelineId;
    @NotNull
    private final String helpId;
    @Nullable
    private final String name;
    @Nullable
    private final String stageName;
    @NotNull
    private final JobStatus status;
    /**
     * Plain boolean fields default to false; only the reference fields can be null.
     */
    private final boolean hasDetails;
    @Nullable
    private final String statusText;
    @Nullable
    private final Date createdAt;
    @Nullable
    private final Date startedAt;
    @Nullable
    private final Date finishedAt;
    /**
     * For a boolean field named isRunnable, Lombok's getter is isRunnable(), not isIsRunnable().
     */
    private final boolean isRunnable;
    private final boolean isCancelable;
    private final boolean isRetryable;
    @Nullable
    private final String shortSha;
    private final boolean isBridge;
    @Nullable
    private final String downstreamPipelineIid;
    @Nullable
    private final String downstreamPipelineProjectPath;
    /**
     * Never null; a job without artifacts carries an empty list.
     */
    @NotNull
    private final List<@NotNull JobArtifact> artifacts;
    @Nullable
    private final String url;
}
