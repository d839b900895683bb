package guru.ide;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.jetbrains.annotations.NotNull;

/**
 * A downloadable artifact of a job, with the absolute URL to fetch it.
 */
@Getter
@RequiredArgsConstructor
public final class JobArtifact {
    /**
     * GitLab's file type of a job's log, which is shown as the trace and not offered for download.
     */
    public static final String HIDDEN_TYPE = "TRACE";
    /**
     * GitLab's file type of the metadata it keeps about an archive.
     */
    public static final String INTERNAL_TYPE = "METADATA";

    @NotNull
    public final String jobName;
    @NotNull
    public final String fileType;
    @NotNull
    public final String url;
}
