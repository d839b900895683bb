package guru.ide;

import org.gitlab4j.api.GitLabApi;
import org.jetbrains.annotations.NotNull;

/**
 * gitlab4j's REST client for one GitLab server, authenticated with a personal access token.
 */
public final class GitLabClient extends GitLabApi {

    public GitLabClient(@NotNull String hostUrl, @NotNull String token) {
        super(hostUrl, token);
    }
}
