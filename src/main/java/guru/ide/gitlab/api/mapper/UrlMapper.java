package guru.ide.gitlab.api.mapper;

import guru.ide.gitlab.dto.Repo;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns a path relative to the repository's server into an absolute address.
 */
public final class UrlMapper {

    public static final @NotNull UrlMapper INSTANCE = new UrlMapper();

    /**
     * A null path or a repo without a server address gives null.
     */
    public @Nullable String toUrl(final @Nullable String relative, final @NotNull Repo repo) {
        if (relative == null || repo.serverUrl == null) {
            return null;
        }
        return StringUtils.removeEnd(repo.serverUrl, "/") + StringUtils.prependIfMissing(relative, "/");
    }

    private UrlMapper() {
    }
}
