package guru.ide

/**
 * A pipeline with its jobs as the pipeline queries select it: the jobs that did not pass, and the passed ones
 * (none when the query hides them).
 */
open class ExtendedPipeline {
    var iid: String? = null
    var jobs: Jobs? = null
    var passedJobs: Jobs? = null

    class Jobs {
        var nodes: List<JobsQuery.Job?>? = null
    }

    companion object {
        /**
         * The pipeline fields both pipeline queries select; passedJobs takes the ${'$'}passedJobs limit.
         */
        const val FRAGMENT = """
fragment ExtendedPipelineFields on Pipeline {
  iid
  jobs(statuses: [CREATED, WAITING_FOR_RESOURCE, PREPARING, PENDING, RUNNING, FAILED, CANCELED, SKIPPED, MANUAL, SCHEDULED]) { nodes { ...JobFields } }
  passedJobs: jobs(statuses: [SUCCESS], first: ${'$'}passedJobs) { nodes { ...JobFields } }
}
""" + JobsQuery.FRAGMENT
    }
}
