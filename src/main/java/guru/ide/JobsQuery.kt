/*
 * Declares plain classes that Jackson fills from the JobFields selection in GqlQuery responses,
 * one class per nested object of the fragment. GqlQuery's mapper ignores unknown properties. A
 * property whose name does not match its GraphQL field therefore stays null or false instead of
 * failing. FRAGMENT is appended to ExtendedPipeline.FRAGMENT, which puts JobFields into both
 * pipeline query documents.
 */
package guru.ide

/**
 * GitLab's GraphQL selection of a CI job, as the pipeline queries read it and JobMapper maps it.
 */
class JobsQuery {

    class Job {
        /**
         * The job's global id, e.g. gid://gitlab/Ci::Build/42.
         */
        var id: Any? = null
        var name: String? = null
        var shortSha: String? = null
        var webPath: String? = null
        /**
         * A status this enum does not list reads as UNKNOWN__, the constant marked as the default.
         */
        var status: CiJobStatus? = null
        /**
         * The non-null booleans stay false when the response omits the field.
         */
        var allowFailure: Boolean = false
        var playable: Boolean = false
        var cancelable: Boolean = false
        var retryable: Boolean = false
        /**
         * CiJobKind has no default constant, so an unknown kind reads as null.
         */
        var kind: CiJobKind? = null
        /**
         * The scalar is kept as read from the JSON, with no conversion to a date.
         */
        var createdAt: Any? = null
        var startedAt: Any? = null
        var finishedAt: Any? = null
        var pipeline: Pipeline? = null
        var stage: Stage? = null
        var detailedStatus: DetailedStatus? = null
        var downstreamPipeline: DownstreamPipeline? = null
        var artifacts: Artifacts? = null
    }

    class Pipeline {
        var id: String? = null
    }

    class Stage {
        var name: String? = null
    }

    class DetailedStatus {
        var label: String? = null
        var text: String? = null
        /**
         * Unlike the job's own flags, this one is nullable, so a missing value stays null.
         */
        var hasDetails: Boolean? = null
    }

    class DownstreamPipeline {
        var iid: String? = null
        var project: Project? = null
    }

    class Project {
        var fullPath: String? = null
    }

    class Artifacts {
        var nodes: List<Artifact?>? = null
    }

    class Artifact {
        var fileType: String? = null
        var downloadPath: String? = null
    }

    /**
     * The selected fields must match Job's properties; a field selected here without a matching
     * property is dropped when read.
     */
    companion object {
        /**
         * The job fields the pipeline queries select.
         */
        const val FRAGMENT = """
fragment JobFields on CiJob {
  id name shortSha webPath status allowFailure playable cancelable retryable kind createdAt startedAt finishedAt
  pipeline { id }
  stage { name }
  detailedStatus { label text hasDetails }
  downstreamPipeline { iid project { fullPath } }
  artifacts { nodes { fileType downloadPath } }
}
"""
    }
}
