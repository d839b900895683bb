/*
 * Calls the GraphQL client and the REST lint API directly, without any IDE project, against the
 * GitLab server that StandIns.gitLabUrl starts from its data file. The shared api uses the stored
 * token with three numeric settings, while a second client with a wrong token checks the HTTP
 * status of a rejected call. Job nodes of a pipeline become CiJob values through the MapStruct
 * JobMapper, and byName keys them by job name.
 */
package guru.ide;

import guru.ide.gitlab.api.mapper.JobMapper;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.gitlab4j.api.GitLabApiException;
import org.junit.jupiter.api.Test;
import org.mapstruct.factory.Mappers;

import static guru.ide.StandIns.PROJECT_PATH;
import static guru.ide.StandIns.TOKEN;
import static guru.ide.StandIns.gitLabUrl;
import static guru.ide.StandIns.repo;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GitLabApiTest {

    private final GitLabGqlApi api = new GitLabGqlApi(gitLabUrl() + "/api/graphql", TOKEN, 5000, 5000, 10000);

    @Test
    void projectsAreFoundByPartOfTheirNameWithStatisticsOnlyWhenAsked() throws Exception {
        // Searching for upper-case "SHOP" still finds the project, so the name match ignores case
        // and works on part of the name.
        List<ProjectQuery.Project> found = api.getProjects("SHOP", true);
        assertEquals(List.of(PROJECT_PATH), found.stream().map(p -> p.getFullPath()).toList());
        assertEquals(1342, found.get(0).getStatistics().getCommitCount());
        // Statistics are only fetched when the second argument is true; otherwise they come back
        // null.
        assertNull(api.getProjects("shop", false).get(0).getStatistics());
        // A search with no match gives an empty list rather than an error.
        assertTrue(api.getProjects("no such project", false).isEmpty());
    }

    @Test
    void membersAreFoundByPartOfTheirName() throws Exception {
        List<UserQuery.User> users = api.getUsers(PROJECT_PATH, "ali");
        assertEquals(List.of("alice"), users.stream().map(UserQuery.User::getUsername).toList());
        // An unknown project path also gives an empty list of members.
        assertTrue(api.getUsers("acme/unknown", "ali").isEmpty());
    }

    @Test
    void pipelineJobsMapToCiJobsWithStatusesArtifactsAndUrls() throws Exception {
        JobMapper mapper = Mappers.getMapper(JobMapper.class);
        ExtendedPipeline tagged = api.getExtendedPipeline(PROJECT_PATH, "25", true).orElseThrow();
        // The tagged pipeline 25 is read with passed jobs included, and those are what get mapped
        // here.
        Map<String, CiJob> jobs = byName(mapper.toJobs(tagged.getPassedJobs().getNodes(), repo()));

        CiJob compile = jobs.get("compile");
        assertEquals(JobStatus.SUCCESS, compile.getStatus());
        assertEquals(9112L, compile.getId());
        assertEquals(5025L, compile.getPipelineId());
        assertEquals(gitLabUrl() + "/acme/web-shop/-/jobs/9112", compile.getUrl());
        // The log and the metadata are not offered for download.
        assertEquals(List.of("ARCHIVE"), compile.getArtifacts().stream().map(JobArtifact::getFileType).toList());
        assertEquals(gitLabUrl() + "/acme/web-shop/-/jobs/9112/artifacts/download?file_type=archive",
                compile.getArtifacts().get(0).getUrl());
        assertEquals(JobStatus.SUCCESS_WITH_WARNING, jobs.get("unit-tests").getStatus());
        CiJob bridge = jobs.get("trigger-payments");
        // A bridge job carries the iid and project path of the pipeline it triggered instead of
        // its own trace.
        assertTrue(bridge.isBridge());
        assertEquals("7", bridge.getDownstreamPipelineIid());
        assertEquals("acme/payment-service", bridge.getDownstreamPipelineProjectPath());

        ExtendedPipeline running = api.getExtendedPipeline(PROJECT_PATH, "28", false).orElseThrow();
        // With the last argument false, the passed jobs of running pipeline 28 come back empty
        // while its other jobs are still listed.
        assertTrue(running.getPassedJobs().getNodes().isEmpty());
        Map<String, CiJob> open = byName(mapper.toJobs(running.getJobs().getNodes(), repo()));
        assertEquals(JobStatus.FAILED_ALLOWED_TO_FAIL, open.get("lint").getStatus());
        // A failed job that is allowed to fail gets its own status and a status text naming both
        // facts.
        assertEquals("failed (allowed to fail)", open.get("lint").getStatusText());
        assertEquals(JobStatus.RUNNING, open.get("unit-tests").getStatus());
        assertTrue(open.get("unit-tests").isCancelable());
        // An unknown iid gives an empty Optional rather than an exception.
        assertFalse(api.getExtendedPipeline(PROJECT_PATH, "999", true).isPresent());
    }

    @Test
    void pipelinesNarrowByRefAndSource() throws Exception {
        List<ExtendedPipelinesQuery.ExtendedPipelinesItem> all = api.getExtendedPipelines(PROJECT_PATH, null, null, false);
        // Without a ref or source filter all 28 pipelines of the project are returned.
        assertEquals(28, all.size());
        List<ExtendedPipelinesQuery.ExtendedPipelinesItem> scheduledDevelop =
                api.getExtendedPipelines(PROJECT_PATH, "develop", "schedule", false);
        // Filtering by both ref and source leaves the pipelines that match both, newest first.
        assertEquals(List.of("23", "20"), scheduledDevelop.stream().map(ExtendedPipeline::getIid).toList());
    }

    @Test
    void aWrongTokenGivesTheHttpStatus() {
        GitLabGqlApi wrong = new GitLabGqlApi(gitLabUrl() + "/api/graphql", "wrong", 5000, 5000, 10000);
        GitLabApiException error = assertThrows(GitLabApiException.class, () -> wrong.getProjects("shop", false));
        assertEquals(401, error.getHttpStatus());
        // close is reached only when the assertions pass.
        wrong.close();
    }

    @Test
    void ciLintTellsValidFromBrokenFiles() throws Exception {
        CustomProjectApi projects = new CustomProjectApi(new GitLabClient(gitLabUrl(), TOKEN));
        CiLintResult valid = projects.ciLint(PROJECT_PATH, "stages: [build]\nbuild:\n  stage: build\n  script: make\n");
        assertTrue(valid.isValid());
        assertTrue(valid.getErrors().isEmpty());

        CiLintResult noScript = projects.ciLint(PROJECT_PATH, "build:\n  stage: build\n");
        assertFalse(noScript.isValid());
        // The error text is passed on unchanged from the server.
        assertEquals(List.of("jobs:build config should implement a script: or a trigger: keyword"), noScript.getErrors());

        CiLintResult broken = projects.ciLint(PROJECT_PATH, "build: [script\n");
        assertFalse(broken.isValid());
        // Unparseable YAML is reported as invalid with at least one error message rather than
        // failing the call.
        assertNotNull(broken.getErrors().get(0));
    }

    private static Map<String, CiJob> byName(List<CiJob> jobs) {
        // Collectors.toMap throws on a duplicate name, so every job name within the pipeline must
        // be unique.
        return jobs.stream().collect(Collectors.toMap(CiJob::getName, Function.identity()));
    }
}
