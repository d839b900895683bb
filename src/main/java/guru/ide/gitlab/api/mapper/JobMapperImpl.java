/*
 * Implements JobMapper.toJob by hand, in the shape MapStruct produces from the @Mapping table. It
 * reads each field of a JobsQuery.Job, converts ids through IdMapper and timestamps through
 * DateMapper. The remaining fields go through JobMapper's own helpers, and everything is passed to
 * CiJob's constructor. Nested values are reached through private getters that return null at the
 * first missing link. JobMapper.toJobs calls this method for each list element.
 */
package guru.ide.gitlab.api.mapper;

import guru.ide.CiJob;
import guru.ide.JobArtifact;
import guru.ide.JobStatus;
import guru.ide.JobsQuery;
import guru.ide.gitlab.dto.Repo;

import java.util.Date;
import java.util.List;

import org.mapstruct.factory.Mappers;

public class JobMapperImpl extends JobMapper {

    /**
     * IdMapper's shared instance is reused; DateMapper has no shared instance, so the next field
     * obtains a DateMapperImpl through Mappers.getMapper.
     */
    private final IdMapper idMapper = IdMapper.INSTANCE;
    private final DateMapper dateMapper = Mappers.getMapper(DateMapper.class);

    /**
     * A null job gives null, which toJobs then filters out.
     */
    @Override
    public final CiJob toJob(JobsQuery.Job job, Repo contextRepo) {
        if ( job == null ) {
            return null;
        }

        Long gidToId = null;
        String gid = null;
        Long gidToId1 = null;
        JobStatus jobStatus = null;
        String pipelineId = null;
        boolean hasDetails = false;
        Boolean hasDetails1 = null;
        // The job id feeds both the numeric id and the raw gid; toGid keeps only String values.
        gidToId = idMapper.toId( job.getId() );
        gid = idMapper.toGid( job.getId() );
        // The pipeline id stays a String until toId parses it, and the parsed Long, not the raw
        // text, goes into helpId.
        pipelineId = getPipelineId( job );
        gidToId1 = idMapper.toId( pipelineId );
        String stageName = getStageName( job );
        String name = job.getName();
        String shortSha = job.getShortSha();
        // Runs after the pipeline id, stage name, name and short sha are set, as the dependsOn
        // entry requires.
        String helpId = toHelpId( gidToId1, stageName, name, shortSha );
        jobStatus = toJobStatus( job );
        // A null from a missing detailed status or flag leaves hasDetails at its false default.
        hasDetails1 = getHasDetails( job );
        if ( hasDetails1 != null ) {
            hasDetails = hasDetails1;
        }
        String statusText = toStatusText( job );
        Date createdAt = dateMapper.toDate( job.getCreatedAt() );
        Date startedAt = dateMapper.toDate( job.getStartedAt() );
        Date finishedAt = dateMapper.toDate( job.getFinishedAt() );
        boolean isRunnable = job.getPlayable();
        boolean isCancelable = job.getCancelable();
        boolean isRetryable = job.getRetryable();
        // The kind is passed as it is, null included; toIsBridge returns false for null.
        boolean isBridge = toIsBridge( job.getKind() );
        String downstreamPipelineIid = getDownstreamPipelineIid( job );
        String downstreamPipelineProjectPath = getDownstreamProjectPath( job );
        List<JobArtifact> artifacts = toJobArtifacts( job, contextRepo );
        String url = toUrl( job.getWebPath(), contextRepo );

        // The arguments are positional, so their order must match CiJob's constructor; two swapped
        // Longs or Strings would still compile and silently fill the wrong properties.
        CiJob ciJob = new CiJob( gidToId, gid, gidToId1, helpId, name, stageName, jobStatus, hasDetails, statusText, createdAt, startedAt, finishedAt, isRunnable, isCancelable, isRetryable, shortSha, isBridge, downstreamPipelineIid, downstreamPipelineProjectPath, artifacts, url );

        return ciJob;
    }

    /**
     * Each private getter walks one path of nested objects and returns null as soon as a link is
     * missing.
     */
    private static String getPipelineId(JobsQuery.Job job) {
        if ( job == null ) {
            return null;
        }
        JobsQuery.Pipeline pipeline = job.getPipeline();
        if ( pipeline == null ) {
            return null;
        }
        String id = pipeline.getId();
        if ( id == null ) {
            return null;
        }
        return id;
    }

    /**
     * Feeds hasDetails; a null result becomes false in toJob.
     */
    private static Boolean getHasDetails(JobsQuery.Job job) {
        if ( job == null ) {
            return null;
        }
        JobsQuery.DetailedStatus detailedStatus = job.getDetailedStatus();
        if ( detailedStatus == null ) {
            return null;
        }
        Boolean hasDetails = detailedStatus.getHasDetails();
        if ( hasDetails == null ) {
            return null;
        }
        return hasDetails;
    }

    /**
     * The stage name is used both as a CiJob property and as an input to helpId.
     */
    private static String getStageName(JobsQuery.Job job) {
        if ( job == null ) {
            return null;
        }
        JobsQuery.Stage stage = job.getStage();
        if ( stage == null ) {
            return null;
        }
        String name = stage.getName();
        if ( name == null ) {
            return null;
        }
        return name;
    }

    private static String getDownstreamPipelineIid(JobsQuery.Job job) {
        if ( job == null ) {
            return null;
        }
        JobsQuery.DownstreamPipeline downstreamPipeline = job.getDownstreamPipeline();
        if ( downstreamPipeline == null ) {
            return null;
        }
        String iid = downstreamPipeline.getIid();
        if ( iid == null ) {
            return null;
        }
        return iid;
    }

    /**
     * Goes two levels deep, through the downstream pipeline and then its project, before reading
     * the full path.
     */
    private static String getDownstreamProjectPath(JobsQuery.Job job) {
        if ( job == null ) {
            return null;
        }
        JobsQuery.DownstreamPipeline downstreamPipeline = job.getDownstreamPipeline();
        if ( downstreamPipeline == null ) {
            return null;
        }
        JobsQuery.Project project = downstreamPipeline.getProject();
        if ( project == null ) {
            return null;
        }
        String fullPath = project.getFullPath();
        if ( fullPath == null ) {
            return null;
        }
        return fullPath;
    }
}
