package guru.ide;

/**
 * Status of a job or pipeline as the plug-in shows it. GitLab's statuses, plus a success with warnings and a
 * failure that was allowed.
 */
public enum JobStatus {
    CREATED,
    WAITING_FOR_RESOURCE,
    PREPARING,
    PENDING,
    RUNNING,
    SUCCESS,
    SUCCESS_WITH_WARNING,
    FAILED,
    FAILED_ALLOWED_TO_FAIL,
    CANCELED,
    SKIPPED,
    MANUAL,
    SCHEDULED,
    UNKNOWN
}
