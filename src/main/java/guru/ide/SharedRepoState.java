/*
 * Persists the application-wide set of shared GitLab repositories, saved by the IDE in its own XML
 * file. On startup the IDE passes the saved State to loadState, which filters it before keeping
 * it. getState returns that same object for saving. setRepos swaps in a new set and notifies
 * observers under Constants.KEY, while getRepos exposes the live set.
 */
package guru.ide;

import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

import guru.ide.gitlab.dto.Repo;

import java.util.Set;
import java.util.TreeSet;

import lombok.EqualsAndHashCode;

import org.jetbrains.annotations.NotNull;

@Service(Service.Level.APP)
@State(name = "GitLabSharedRepoState", storages = @Storage("gitlabSharedRepoState.xml"))
public final class SharedRepoState
        extends ComponentBase implements PersistentStateComponent<SharedRepoState.State> {

    /**
     * Starts empty, so getState has a value before any saved state is loaded.
     */
    @NotNull
    private State state = new State();

    @EqualsAndHashCode
    static final class State {

        /**
         * Public so the IDE's XML serializer can read and write it. A TreeSet built with no
         * comparator orders by natural ordering, so Repo must be Comparable.
         */
        @NotNull
        public Set<@NotNull Repo> repos = new TreeSet<>();
    }

    @NotNull
    public final Set<@NotNull Repo> getRepos() {
        return this.state.repos;
    }

    public final void setRepos(@NotNull final Set<@NotNull Repo> repos) {
        // Stores the caller's set itself, so later changes the caller makes to it show up here
        // without notification.
        this.state.repos = repos;
        this.notifyObservers(Constants.KEY);
    }

    @Override
    @NotNull
    protected final ComponentBase getObservable() {
        return this;
    }

    @Override
    public final void loadState(@NotNull final State state) {
        // Filters before assigning, so the kept state never holds entries that failed the checks
        // below.
        preLoadState(state);
        this.state = state;
    }

    // Keeps only complete repositories whose server has a stored token
    private static void preLoadState(@NotNull State state) {
        // hasToken may read the password store for servers not yet cached, so loading can touch
        // credential storage.
        final TokenState tokenState = TokenState.getInstance();
        state.repos = MessageCollectors.stream(state.repos)
                .filter(repo -> repo != null && repo.fieldsNotNull())
                .filter(repo -> tokenState.hasToken(repo.toServer()))
                .collect(MessageCollectors.toSet());
    }

    @NotNull
    public final State getState() {
        return this.state;
    }

    @NotNull
    public static SharedRepoState getInstance() {
        return ServiceLocator.getService(SharedRepoState.class);
    }

    public static final class Constants {

        /**
         * Built from a 9-byte array of shifted constants; observers must subscribe with this same
         * constant to receive setRepos notifications.
         */
        @NotNull
        public static final String KEY = "" + new Object() {
            private int value = 0;
            @Override
            public final String toString() {
                byte[] buffer = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
                this.value = -2103734919;
                buffer[0] = (byte)(this.value >>> 19);
                this.value = 586323038;
                buffer[1] = (byte)(this.value >>> 4);
                this.value = -1157504349;
                buffer[2] = (byte)(this.value >>> 3);
                this.value = -867618919;
                buffer[3] = (byte)(this.value >>> 7);
                this.value = 1385467556;
                buffer[4] = (byte)(this.value >>> 1);
                this.value = 1959308394;
                buffer[5] = (byte)(this.value >>> 13);
                this.value = -978673553;
                buffer[6] = (byte)(this.value >>> 9);
                this.value = 1582559017;
                buffer[7] = (byte)(this.value >>> 14);
                this.value = 1248553876;
                buffer[8] = (byte)(this.value >>> 21);
                return new String(buffer);
            }
        }
                .toString();

        private Constants() {
            // Throws even if the private constructor is reached through reflection.
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }
    }
}
