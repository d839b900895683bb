/*
 * Fetches one pipeline by iid with its jobs. The request asks for at most one node and appends
 * ExtendedPipeline.FRAGMENT, so the spread fields are defined in the same document. Jackson reads
 * the response into Data, then Project, then Pipelines, then nodes. The three mapper objects strip
 * those levels one at a time, and each returns null when its level is missing.
 */
package guru.ide

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query

/**
 * One pipeline of a project by its iid, with its jobs; passedJobs limits the passed jobs, absent for all.
 */
class ExtendedPipelineQuery(
    private val projectPath: String,
    private val iid: String,
    private val passedJobs: Optional<Int>,
) : GqlQuery<ExtendedPipelineQuery.Data>(
    Data::class.java,
    """
    query ExtendedPipelineQuery(${'$'}projectPath: ID!, ${'$'}iid: String!, ${'$'}passedJobs: Int) {
      project(fullPath: ${'$'}projectPath) {
        pipelines(iids: [${'$'}iid], first: 1) { nodes { ...ExtendedPipelineFields } }
      }
    }
    """.trimIndent() + ExtendedPipeline.FRAGMENT
) {
    /**
     * projectPath and iid are always sent; passedJobs goes through as given, so an absent one is
     * left out of the request.
     */
    override fun variables(): Map<String, Optional<*>> = mapOf(
        "projectPath" to Optional.present(projectPath),
        "iid" to Optional.present(iid),
        "passedJobs" to passedJobs,
    )

    class Data : Query.Data {
        var project: Project? = null
    }

    class Project {
        var pipelines: Pipelines? = null
    }

    class Pipelines {
        var nodes: List<ExtendedPipeline?>? = null
    }

    object ExtendedPipelineResponseMapper {
        @JvmStatic
        fun map(data: Data): Project? = data.project
    }

    object ExtendedPipelineDataMapper {
        @JvmStatic
        fun map(project: Project): Pipelines? = project.pipelines
    }

    /**
     * firstOrNull yields null for a null list, an empty list, or a null first node.
     */
    object ExtendedPipelineMapper {
        @JvmStatic
        fun map(pipelines: Pipelines): ExtendedPipeline? = pipelines.nodes?.firstOrNull()
    }
}
