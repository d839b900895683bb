package guru.ide.gitlab.dto;

import org.jetbrains.annotations.NotNull;

/**
 * A GitLab server the plug-in talks to: its id in the stored state and its address.
 */
public final class GitLabServer {
    @NotNull
    public final String id;
    @NotNull
    public final Host host;

    public GitLabServer(@NotNull String id, @NotNull String url) {
        this.id = id;
        this.host = new Host(url);
    }

    public static final class Host {
        /**
         * The server's base address, e.g. https://gitlab.com.
         */
        @NotNull
        public final String url;

        private Host(@NotNull String url) {
            this.url = url;
        }
    }
}
