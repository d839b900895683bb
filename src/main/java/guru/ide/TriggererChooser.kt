package guru.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import guru.ide.gitlab.dto.Repo

/**
 * Lists the repository's members whose username or name holds the typed text; choosing one gives the username.
 */
class TriggererChooser(
    repo: Repo,
    dataContext: DataContext,
    project: Project,
    onDispose: Runnable?,
    onChosen: (String) -> Unit,
) : SearchChooser(repo, dataContext, project, onDispose, onChosen) {

    override fun find(text: String): List<Pair<String, String>> =
        PluginServices.instance().getGqlApi(repo.toServer()).getUsers(repo.projectPath!!, text)
            .mapNotNull { user -> user?.username?.let { "${user.name} ($it)" to it } }
}
