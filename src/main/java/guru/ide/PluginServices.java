package guru.ide;

import com.intellij.openapi.components.Service;

import guru.ide.gitlab.api.mapper.JobMapper;
import guru.ide.gitlab.dto.GitLabServer;
import guru.ide.gitlab.dto.Repo;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import org.gitlab4j.api.GitLabApiException;
import org.jetbrains.annotations.NotNull;
import org.mapstruct.factory.Mappers;

/**
 * The GitLab clients of each server, with the token TokenState holds for it, and the lookups built on them.
 */
@Service(Service.Level.APP)
public final class PluginServices {

    // In milliseconds, as GitLabGqlApi takes them.
    private static final int CONNECT_TIMEOUT = 10_000;
    private static final int READ_TIMEOUT = 30_000;
    private static final int CALL_TIMEOUT = 60_000;

    @NotNull
    private static final JobMapper JOB_MAPPER = Mappers.getMapper(JobMapper.class);

    @NotNull
    private final Map<@NotNull String, @NotNull GitLabGqlApi> gqlApis = new ConcurrentHashMap<>();
    @NotNull
    private final Map<@NotNull String, @NotNull GitLabClient> clients = new ConcurrentHashMap<>();

    /**
     * The GraphQL API of the server, made on first use.
     */
    @NotNull
    public GitLabGqlApi getGqlApi(@NotNull GitLabServer server) {
        return gqlApis.computeIfAbsent(server.id, id -> new GitLabGqlApi(server.host.url + "/api/graphql",
                TokenState.getInstance().getToken(server), CONNECT_TIMEOUT, READ_TIMEOUT, CALL_TIMEOUT));
    }

    /**
     * The REST client of the server, made on first use.
     */
    @NotNull
    public GitLabClient getClient(@NotNull GitLabServer server) {
        return clients.computeIfAbsent(server.id, id -> new GitLabClient(server.host.url,
                TokenState.getInstance().getToken(server)));
    }

    /**
     * Closes and drops the server's clients, so the next request is made with the new token.
     */
    public void onTokenChanged(@NotNull GitLabServer server) {
        Optional.ofNullable(gqlApis.remove(server.id)).ifPresent(GitLabGqlApi::close);
        Optional.ofNullable(clients.remove(server.id)).ifPresent(GitLabClient::close);
    }

    /**
     * Loads the pipeline's jobs; the passed ones only when showPassed is set.
     */
    @NotNull
    public Pipeline findPipeline(@NotNull Pipeline pipeline, boolean showPassed) throws GitLabApiException {
        Repo repo = pipeline.getRepo();
        ExtendedPipeline found = getGqlApi(repo.toServer())
                .getExtendedPipeline(Objects.requireNonNull(repo.projectPath), pipeline.getIid(), showPassed)
                .orElseThrow(() -> new GitLabApiException(TextBundle.getFormattedText("pipeline.not.found", pipeline.getIid())));
        List<JobsQuery.Job> jobs = Stream.of(found.getJobs(), found.getPassedJobs())
                .filter(Objects::nonNull)
                .flatMap(list -> MessageCollectors.stream(list.getNodes()))
                .toList();
        return pipeline.withJobs(JOB_MAPPER.toJobs(jobs, repo));
    }

    @NotNull
    public static PluginServices instance() {
        return ServiceLocator.getService(PluginServices.class);
    }

    /**
     * Where the plug-in's stores report changes that the clients depend on.
     */
    @NotNull
    public static PluginServices getBus() {
        return instance();
    }
}
