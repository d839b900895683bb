/*
 * Translates a gitlab4j PipelineStatus to the plug-in's JobStatus, matching each constant to the
 * one with the same name.
 */
package guru.ide.gitlab.api.mapper;

import guru.ide.JobStatus;

import org.gitlab4j.api.models.PipelineStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps gitlab4j's pipeline status to the status the plug-in shows.
 */
public final class PipelineMapper {

    /**
     * A null status gives UNKNOWN.
     */
    public static @NotNull JobStatus map(final @Nullable PipelineStatus status) {
        // Null is handled first because switching on a null enum throws.
        if (status == null) {
            return JobStatus.UNKNOWN;
        }
        // The switch has no default, so a constant added to PipelineStatus breaks compilation
        // here. SUCCESS_WITH_WARNING and FAILED_ALLOWED_TO_FAIL are never produced.
        return switch (status) {
            case CREATED -> JobStatus.CREATED;
            case WAITING_FOR_RESOURCE -> JobStatus.WAITING_FOR_RESOURCE;
            case PREPARING -> JobStatus.PREPARING;
            case PENDING -> JobStatus.PENDING;
            case RUNNING -> JobStatus.RUNNING;
            case SUCCESS -> JobStatus.SUCCESS;
            case FAILED -> JobStatus.FAILED;
            case CANCELED -> JobStatus.CANCELED;
            case SKIPPED -> JobStatus.SKIPPED;
            case MANUAL -> JobStatus.MANUAL;
            case SCHEDULED -> JobStatus.SCHEDULED;
        };
    }

    private PipelineMapper() {
    }
}
