/*
 * Turns the job nodes of a JobsQuery result into CiJob objects. MapStruct generates toJob from the
 * @Mapping table and delegates ids and timestamps to IdMapper and DateMapper. toJobs maps a whole
 * list and drops null results. The qualified helpers here derive the display status, the
 * lower-cased status text, the bridge flag, the artifact list and the absolute URLs. Artifacts and
 * URLs are resolved against the Repo passed as @Context. The helpers keep no state beyond the
 * fixed format text, so they can run in any order, except that helpId needs its inputs mapped
 * first, which dependsOn enforces.
 */
package guru.ide.gitlab.api.mapper;

import guru.ide.CiJob;
import guru.ide.JobArtifact;
import guru.ide.JobStatus;
import guru.ide.MessageCollectors;
import guru.ide.TextUtils;
import guru.ide.CiJobKind;
import guru.ide.CiJobStatus;
import guru.ide.JobsQuery;
import guru.ide.gitlab.dto.Repo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.mapstruct.BeanMapping;
import org.mapstruct.Context;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Named;
import org.mapstruct.ReportingPolicy;

/**
 * uses names the mappers that the "gidToId", "toGid" and "toDate" qualifiers below resolve to.
 */
@Mapper(uses = {IdMapper.class, DateMapper.class}, unmappedTargetPolicy = ReportingPolicy.ERROR)
public abstract class JobMapper {

    // Format text for toHelpId, built once at class initialisation from a fixed byte table by the
    // anonymous object's toString().
    private static final @NotNull String helpIdFormat = new Object() {
        private int seed = 0;

        @Override
        public String toString() {
            byte[] bytes = new byte[15];
            seed = 1013077383;
            bytes[0] = (byte) (seed >>> 11);
            seed = -1415819423;
            bytes[1] = (byte) (seed >>> 8);
            seed = 1948989847;
            bytes[2] = (byte) (seed >>> 20);
            seed = 945127159;
            bytes[3] = (byte) (seed >>> 10);
            seed = 1716424779;
            bytes[4] = (byte) (seed >>> 1);
            seed = 300005181;
            bytes[5] = (byte) (seed >>> 4);
            seed = 1465372618;
            bytes[6] = (byte) (seed >>> 14);
            seed = 621463079;
            bytes[7] = (byte) (seed >>> 24);
            seed = 389514581;
            bytes[8] = (byte) (seed >>> 20);
            seed = 353198044;
            bytes[9] = (byte) (seed >>> 8);
            seed = 1758024115;
            bytes[10] = (byte) (seed >>> 14);
            seed = -78848790;
            bytes[11] = (byte) (seed >>> 6);
            seed = -215175268;
            bytes[12] = (byte) (seed >>> 7);
            seed = -347115220;
            bytes[13] = (byte) (seed >>> 3);
            seed = -47651016;
            bytes[14] = (byte) (seed >>> 4);
            return new String(bytes);
        }
    }.toString();

    // A null list gives a new, empty, mutable list; each element goes through toJob with the same
    // Repo, and null results are removed, null elements included, so the output can be shorter
    // than the input.
    @Named("toJobs")
    public final @NotNull List<@NotNull CiJob> toJobs(final @Nullable List<JobsQuery.@Nullable Job> jobs,
                                                                 @Context final @NotNull Repo contextRepo) {

        if (jobs == null) {
            return new ArrayList<>();
        }

        return jobs.stream()
                .map(e -> toJob(e, contextRepo))
                .filter(Objects::nonNull)
                .collect(MessageCollectors.toList());
    }

    // ignoreByDefault means only the targets listed here are filled, so a new CiJob property stays
    // unset until a line is added for it. Sources written as "job.…" start from the parameter
    // name, so renaming the job parameter breaks them. Source "." hands the whole job to the
    // helper. dependsOn makes the generated code compute pipelineId, stageName, name and shortSha
    // before the helpId expression that reads them.
    @Named("toJob")
    @BeanMapping(ignoreByDefault = true)
    @Mapping(  target = "id",                source = "id",                                  qualifiedByName = "gidToId")
    @Mapping(  target = "gid",               source = "id",                                  qualifiedByName = "toGid")
    @Mapping(  target = "pipelineId",        source = "pipeline.id",                         qualifiedByName = "gidToId")
    @Mapping(  target = "helpId",            dependsOn = {"pipelineId", "stageName", "name", "shortSha"}, expression = "java(toHelpId(pipelineId, stageName, name, shortSha))")
    @Mapping(  target = "status",            source = ".",                                   qualifiedByName = "toJobStatus")
    @Mapping(  target = "hasDetails",        source = "job.detailedStatus.hasDetails")
    @Mapping(  target = "statusText",        source = ".",                                   qualifiedByName = "toStatusText")
    @Mapping(  target = "createdAt",         source = "createdAt",                           qualifiedByName = "toDate")
    @Mapping(  target = "startedAt",         source = "startedAt",                           qualifiedByName = "toDate")
    @Mapping(  target = "finishedAt",        source = "finishedAt",                          qualifiedByName = "toDate")
    @Mapping(  target = "name",              source = "name")
    @Mapping(  target = "stageName",         source = "stage.name")
    @Mapping(  target = "isRunnable",        source = "playable")
    @Mapping(  target = "isCancelable",      source = "cancelable")
    @Mapping(  target = "isRetryable",       source = "retryable")
    @Mapping(  target = "shortSha",          source = "shortSha")
    @Mapping(  target = "isBridge",          source = "job.kind",                            qualifiedByName = "toIsBridge")
    @Mapping(  target = "downstreamPipelineIid",         source = "job.downstreamPipeline.iid")
    @Mapping(  target = "downstreamPipelineProjectPath", source = "job.downstreamPipeline.project.fullPath")
    @Mapping(  target = "artifacts",         source = ".",                                   qualifiedByName = "toJobArtifacts")
    @Mapping(  target = "url",               source = "webPath",                             qualifiedByName = "toUrl")
    public abstract @Nullable CiJob toJob(JobsQuery.@Nullable Job job,
                                                       @Context final @NotNull Repo contextRepo);


    // The four values go to String.format positionally in this order, so swapping them changes
    // which value fills each specifier of helpIdFormat; pipelineId arrives already converted from
    // its gid by gidToId.
    @Named("toHelpId")
    public static @NotNull String toHelpId(final @Nullable Long pipelineId,
                                           final @Nullable String stageName,
                                           final @Nullable String jobName,
                                           final @Nullable String jobShortSha) {
        return String.format(helpIdFormat, pipelineId, stageName, jobName, jobShortSha);
    }

    // Null job gives null; otherwise the result is the lower-cased label or text of the detailed
    // status, chosen by the allow-failure rule below.
    @Named("toStatusText")
    public static @Nullable String toStatusText(final JobsQuery.@Nullable Job job) {

        if (job == null) {
            return null;
        }

        // Optional.map turns a null detailed status, label or text into empty, so toLowerCase
        // never sees null and the result is null instead.
        final Optional<JobsQuery.DetailedStatus> detailedStatus = Optional.ofNullable(job.getDetailedStatus());

        // The same condition that makes toJobStatus return FAILED_ALLOWED_TO_FAIL selects the
        // label here; every other job uses the detailed status text.
        if (job.getAllowFailure() && CiJobStatus.FAILED.equals(job.getStatus())) {
            return detailedStatus
                    .map(JobsQuery.DetailedStatus::getLabel)
                    .map(String::toLowerCase)
                    .orElse(null);
        }

        return detailedStatus
                .map(JobsQuery.DetailedStatus::getText)
                .map(String::toLowerCase)
                .orElse(null);
    }

    // Returns UNKNOWN for a null job or null status; otherwise it maps the raw enum one to one and
    // then refines two cases.
    @Named("toJobStatus")
    public final @NotNull JobStatus toJobStatus(final JobsQuery.@Nullable Job job) {

        if (job == null || job.getStatus() == null) {
            return JobStatus.UNKNOWN;
        }

        // A switch expression over an enum without a default must name every constant, so a
        // constant added to the status enum stops compilation until it gets a case.
        final JobStatus baseStatus =
                switch (job.getStatus()) {
                    case CANCELED             -> JobStatus.CANCELED;
                    case CREATED              -> JobStatus.CREATED;
                    case FAILED               -> JobStatus.FAILED;
                    case MANUAL               -> JobStatus.MANUAL;
                    case PENDING              -> JobStatus.PENDING;
                    case PREPARING            -> JobStatus.PREPARING;
                    case RUNNING              -> JobStatus.RUNNING;
                    case SCHEDULED            -> JobStatus.SCHEDULED;
                    case SKIPPED              -> JobStatus.SKIPPED;
                    case SUCCESS              -> JobStatus.SUCCESS;
                    case WAITING_FOR_RESOURCE -> JobStatus.WAITING_FOR_RESOURCE;
                    // UNKNOWN__ maps to the same UNKNOWN that a missing status gets.
                    case UNKNOWN__            -> JobStatus.UNKNOWN;
                };

        // A success whose detailed status label matches, through TextUtils.matches, the fixed text
        // built below becomes SUCCESS_WITH_WARNING; the null check on detailed status comes first
        // so getLabel is never called on null.
        if (JobStatus.SUCCESS.equals(baseStatus)
                && job.getDetailedStatus() != null
                && TextUtils.matches(job.getDetailedStatus().getLabel(), new Object() {
                    private int seed = 0;

                    @Override
                    public String toString() {
                        byte[] bytes = new byte[7];
                        seed = 1013169543;
                        bytes[0] = (byte) (seed >>> 11);
                        seed = -1415814815;
                        bytes[1] = (byte) (seed >>> 8);
                        seed = 1999321495;
                        bytes[2] = (byte) (seed >>> 20);
                        seed = 945142519;
                        bytes[3] = (byte) (seed >>> 10);
                        seed = 1716424915;
                        bytes[4] = (byte) (seed >>> 1);
                        seed = 300005101;
                        bytes[5] = (byte) (seed >>> 4);
                        seed = 1465503690;
                        bytes[6] = (byte) (seed >>> 14);
                        return new String(bytes);
                    }
                }.toString())) {
            return JobStatus.SUCCESS_WITH_WARNING;
        }

        // A failed job with allow-failure set becomes FAILED_ALLOWED_TO_FAIL; the two refinements
        // test different base statuses, so their order does not change the result.
        if (job.getAllowFailure() && JobStatus.FAILED.equals(baseStatus)) {
            return JobStatus.FAILED_ALLOWED_TO_FAIL;
        }

        return baseStatus;
    }

    // Tested as BRIDGE.equals(kind), so a null kind yields false instead of throwing.
    @Named("toIsBridge")
    public static boolean toIsBridge(final @NotNull CiJobKind kind) {
        return CiJobKind.BRIDGE.equals(kind);
    }

    // Returns an immutable empty list when the job, its name or its artifact nodes are missing or
    // empty, because every JobArtifact is built with the job name.
    @Named("toJobArtifacts")
    public final @NotNull List<@NotNull JobArtifact> toJobArtifacts(final JobsQuery.@Nullable Job job,
                                                                                 @Context final @NotNull Repo repo) {

        if (job == null
                || job.getName() == null
                || job.getArtifacts() == null
                || job.getArtifacts().getNodes() == null || job.getArtifacts().getNodes().isEmpty()) {
            return List.of();
        }

        // Keeps nodes that have a file type and a download path, resolves each path to a URL and
        // drops those for which toUrl gives null, removes the hidden and internal types, then
        // sorts. All artifacts here share this job's name, so the job-name comparison always ties
        // and the order comes from the file type alone, ignoring case. Stream.toList returns an
        // unmodifiable list.
        return job.getArtifacts().getNodes()
                .stream()
                .filter(e -> e != null && e.getFileType() != null && e.getDownloadPath() != null)
                .map(e -> Optional.ofNullable(toUrl(e.getDownloadPath(), repo)).map(url -> new JobArtifact(job.getName(), e.getFileType(), url)))
                .flatMap(Optional::stream)
                .filter(e -> !JobArtifact.HIDDEN_TYPE.equals(e.fileType) && !JobArtifact.INTERNAL_TYPE.equals(e.fileType))
                .sorted(Comparator
                        .comparing(JobArtifact::getJobName, String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(JobArtifact::getFileType, String.CASE_INSENSITIVE_ORDER))
                .toList();

    }

    // Delegates to UrlMapper.INSTANCE with the repo; it is used for the job's web path and for
    // artifact download paths, and a null return drops an artifact or leaves the job url null.
    @Named("toUrl")
    public static @Nullable String toUrl(final @Nullable String relative,
                                         @Context final @NotNull Repo repo) {
        return UrlMapper.INSTANCE.toUrl(relative, repo);
    }

}
