/*
 * GraphQL query for the members of one project, filtered by search text. Its result classes mirror
 * the response's nesting, and three mappers step from the response down to the user list.
 */
package guru.ide

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query

/**
 * Members of a GitLab project whose username or name holds the search text.
 */
class UserQuery(private val projectPath: String, private val search: String) : GqlQuery<UserQuery.Data>(
    Data::class.java,
    """
    query UserQuery(${'$'}projectPath: ID!, ${'$'}search: String!) {
      project(fullPath: ${'$'}projectPath) {
        projectMembers(search: ${'$'}search) { nodes { user { username name } } }
      }
    }
    """.trimIndent()
) {
    /**
     * Both variables are always sent, since the query declares them non-null.
     */
    override fun variables(): Map<String, Optional<*>> =
        mapOf("projectPath" to Optional.present(projectPath), "search" to Optional.present(search))

    class Data : Query.Data {
        var project: Project? = null
    }

    class Project {
        var projectMembers: Members? = null
    }

    class Members {
        var nodes: List<Member?>? = null
    }

    class Member {
        var user: User? = null
    }

    class User {
        var username: String? = null
        var name: String? = null
    }

    object UserResponseMapper {
        @JvmStatic
        fun map(data: Data): Project? = data.project
    }

    object UserMapper {
        @JvmStatic
        fun map(project: Project): Members? = project.projectMembers
    }

    object UsersMapper {
        @JvmStatic
        fun map(members: Members): List<User?>? = members.nodes?.map { it?.user }
    }
}
