/*
 * Lists a project's pipelines with their jobs. ref and source are sent only when present, so an
 * absent one does not narrow the list. The response unwraps through Data, Project and Pipelines as
 * in the single-pipeline query. The last mapper returns the whole node list rather than one
 * element.
 */
package guru.ide

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query

/**
 * A project's pipelines, newest first, narrowed by ref and source when given, with their jobs.
 */
class ExtendedPipelinesQuery(
    private val projectPath: String,
    private val ref: Optional<String>,
    private val source: Optional<String>,
    private val passedJobs: Optional<Int>,
) : GqlQuery<ExtendedPipelinesQuery.Data>(
    Data::class.java,
    """
    query ExtendedPipelinesQuery(${'$'}projectPath: ID!, ${'$'}ref: String, ${'$'}source: String, ${'$'}passedJobs: Int) {
      project(fullPath: ${'$'}projectPath) {
        pipelines(ref: ${'$'}ref, source: ${'$'}source) { nodes { ...ExtendedPipelineFields } }
      }
    }
    """.trimIndent() + ExtendedPipeline.FRAGMENT
) {
    /**
     * Only projectPath is forced present; the three Optional arguments pass through unchanged.
     */
    override fun variables(): Map<String, Optional<*>> = mapOf(
        "projectPath" to Optional.present(projectPath),
        "ref" to ref,
        "source" to source,
        "passedJobs" to passedJobs,
    )

    class Data : Query.Data {
        var project: Project? = null
    }

    class Project {
        var pipelines: Pipelines? = null
    }

    class Pipelines {
        var nodes: List<ExtendedPipelinesItem?>? = null
    }

    /**
     * Adds nothing to ExtendedPipeline; it gives the list elements a concrete class inside this
     * query for Jackson to build.
     */
    class ExtendedPipelinesItem : ExtendedPipeline()

    object ExtendedPipelinesResponseMapper {
        @JvmStatic
        fun map(data: Data): Project? = data.project
    }

    object ExtendedPipelinesMapper {
        @JvmStatic
        fun map(project: Project): Pipelines? = project.pipelines
    }

    /**
     * The list can be null and can hold null entries, so callers must skip both.
     */
    object ExtendedPipelinesDataMapper {
        @JvmStatic
        fun map(pipelines: Pipelines): List<ExtendedPipelinesItem?>? = pipelines.nodes
    }
}
