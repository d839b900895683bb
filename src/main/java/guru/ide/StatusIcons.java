/*
 * Picks the icon shown for a JobStatus; several statuses share one icon.
 */
package guru.ide;

import com.intellij.icons.AllIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * The icon of each job or pipeline status.
 */
public final class StatusIcons {

    @NotNull
    public static Icon of(@NotNull JobStatus status) {
        // A switch expression over an enum must be exhaustive, so a new JobStatus constant fails
        // to compile until it gets an icon here.
        return switch (status) {
            case SUCCESS -> AllIcons.RunConfigurations.TestPassed;
            case SUCCESS_WITH_WARNING, FAILED_ALLOWED_TO_FAIL -> AllIcons.General.Warning;
            case FAILED -> AllIcons.RunConfigurations.TestFailed;
            case RUNNING -> AllIcons.Actions.Execute;
            case CANCELED -> AllIcons.Actions.Cancel;
            case SKIPPED -> AllIcons.RunConfigurations.TestSkipped;
            // Each of these statuses is one where the job has not run yet, so they share the
            // not-run icon.
            case CREATED, WAITING_FOR_RESOURCE, PREPARING, PENDING, MANUAL, SCHEDULED -> AllIcons.RunConfigurations.TestNotRan;
            case UNKNOWN -> AllIcons.RunConfigurations.TestUnknown;
        };
    }

    private StatusIcons() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
