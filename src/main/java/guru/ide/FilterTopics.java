/*
 * Holds the project's four pipeline filter values in volatile fields. Each setter stores its value
 * and then fires its own event, so a listener that reads the getter sees the new value. A
 * repository change nulls all four fields without firing any filter event. Listeners that need to
 * react to that subscribe to REPO_CHANGED themselves.
 */
package guru.ide;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;

import java.util.UUID;

import org.gitlab4j.api.Constants;
import org.gitlab4j.api.models.PipelineStatus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The project's pipeline filters, an event each. A repository change clears them, because refs and members belong
 * to one repository; the combos reset their labels on that change themselves.
 */
@Service(Service.Level.PROJECT)
public final class FilterTopics extends ComponentBase {

    /**
     * Volatile so a getter called on another thread sees the last value a setter or the repository
     * listener wrote.
     */
    @Nullable
    private volatile String refName;
    @Nullable
    private volatile Constants.PipelineScope scope;
    @Nullable
    private volatile PipelineStatus status;
    @Nullable
    private volatile String triggerer;

    public FilterTopics(@NotNull Project project) {
        // A fresh random id means this subscription is never replaced, and nothing here removes it
        // for the service's lifetime.
        RepoStore.getInstance(project).subscribe(RepoStore.RepoStoreEvent.REPO_CHANGED, UUID.randomUUID(), store -> {
            // No event is fired while clearing, so filter listeners learn of the reset only
            // through their own REPO_CHANGED subscription.
            refName = null;
            scope = null;
            status = null;
            triggerer = null;
        });
    }

    public @Nullable String getRefName() {
        return refName;
    }

    public void setRefName(@Nullable String refName) {
        this.refName = refName;
        // The event fires even when the value did not change; setting null twice notifies twice.
        notifyObservers(PipelineStoreEvent.REF_CHANGED.name());
    }

    public @Nullable Constants.PipelineScope getScope() {
        return scope;
    }

    public void setScope(@Nullable Constants.PipelineScope scope) {
        this.scope = scope;
        // Assigning before notifying matters: listeners such as PipelineList read the scope back
        // through the getter.
        notifyObservers(PipelineStoreEvent.SCOPE_CHANGED.name());
    }

    public @Nullable PipelineStatus getStatus() {
        return status;
    }

    public void setStatus(@Nullable PipelineStatus status) {
        this.status = status;
        notifyObservers(PipelineStoreEvent.STATUS_CHANGED.name());
    }

    /**
     * The username of the member who triggered the pipelines.
     */
    public @Nullable String getTriggerer() {
        return triggerer;
    }

    public void setTriggerer(@Nullable String triggerer) {
        this.triggerer = triggerer;
        notifyObservers(PipelineStoreEvent.TRIGGERER_CHANGED.name());
    }

    @Override
    protected @NotNull FilterTopics getObservable() {
        // Listeners of every filter event receive this service itself.
        return this;
    }

    public static @NotNull FilterTopics getInstance(@NotNull Project project) {
        return ServiceLocator.getService(project, FilterTopics.class);
    }

    /**
     * ComponentBase keys listeners by the constant's name(), so renaming a constant changes the
     * key listeners are stored under.
     */
    public enum PipelineStoreEvent implements Event<FilterTopics> {
        REF_CHANGED,
        SCOPE_CHANGED,
        STATUS_CHANGED,
        TRIGGERER_CHANGED
    }
}
