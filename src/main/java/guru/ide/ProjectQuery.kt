package guru.ide

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query

/**
 * GitLab projects whose name or path holds the search text, with their statistics when asked.
 */
class ProjectQuery(private val search: String, private val statistics: Boolean) : GqlQuery<ProjectQuery.Data>(
    Data::class.java,
    """
    query ProjectQuery(${'$'}search: String!, ${'$'}statistics: Boolean!) {
      projects(search: ${'$'}search) {
        nodes { fullPath statistics @include(if: ${'$'}statistics) { commitCount } }
      }
    }
    """.trimIndent()
) {
    override fun variables(): Map<String, Optional<*>> =
        mapOf("search" to Optional.present(search), "statistics" to Optional.present(statistics))

    class Data : Query.Data {
        var projects: Projects? = null
    }

    class Projects {
        var nodes: List<Project?>? = null
    }

    /**
     * One project found; statistics stay null unless they were asked for.
     */
    class Project {
        var fullPath: String? = null
        var statistics: Statistics? = null
    }

    class Statistics {
        var commitCount: Double? = null
    }

    object ProjectResponseMapper {
        @JvmStatic
        fun map(data: Data): Projects? = data.projects
    }

    object ProjectsMapper {
        @JvmStatic
        fun map(projects: Projects): List<Project?>? = projects.nodes
    }
}
