package guru.ide;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

/**
 * GitLab's GraphQL job status. A value this plug-in does not know reads as UNKNOWN__.
 */
public enum CiJobStatus {
    CANCELED,
    CREATED,
    FAILED,
    MANUAL,
    PENDING,
    PREPARING,
    RUNNING,
    SCHEDULED,
    SKIPPED,
    SUCCESS,
    WAITING_FOR_RESOURCE,
    @JsonEnumDefaultValue
    UNKNOWN__
}
