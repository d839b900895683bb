package guru.ide

/**
 * A pipeline with its jobs as the pipeline queries select it: the jobs that did not pass, and the passed ones
 * (none when the query hides them).
 */
open class ExtendedPipeline {
    /**
     * The pipeline's global id, e.g. gid://gitlab/Ci::Pipeline/7.
     */
    var id: String? = null
    var iid: String? = null
    var ref: String? = null
    var sha: String? = null
    /**
     * GitLab's pipeline status name, e.g. SUCCESS.
     */
    var status: String? = null
    var source: String? = null
    var createdAt: Any? = null
    var finishedAt: Any? = null
    /**
     * Path of the pipeline's page, relative to the server.
     */
    var path: String? = null
    var user: User? = null
    var jobs: Jobs? = null
    var passedJobs: Jobs? = null

    class User {
        var username: String? = null
        var name: String? = null
    }

    class Jobs {
        var nodes: List<JobsQuery.Job?>? = null
    }

    companion object {
        /**
         * The pipeline fields both pipeline queries select; passedJobs takes the ${'$'}passedJobs limit.
         */
        const val FRAGMENT = """
fragment ExtendedPipelineFields on Pipeline {
  id iid ref sha status source createdAt finishedAt path
  user { username name }
  jobs(statuses: [CREATED, WAITING_FOR_RESOURCE, PREPARING, PENDING, RUNNING, FAILED, CANCELED, SKIPPED, MANUAL, SCHEDULED]) { nodes { ...JobFields } }
  passedJobs: jobs(statuses: [SUCCESS], first: ${'$'}passedJobs) { nodes { ...JobFields } }
}
""" + JobsQuery.FRAGMENT
    }
}
