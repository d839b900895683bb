/*
 * Searches branches and tags in two separate REST calls, each filtered by the typed text.
 */
package guru.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import guru.ide.gitlab.dto.Repo

/**
 * Lists the repository's branches and tags whose names hold the typed text.
 */
class RefChooser(
    repo: Repo,
    dataContext: DataContext,
    project: Project,
    onDispose: Runnable?,
    onChosen: (String) -> Unit,
) : SearchChooser(repo, dataContext, project, onDispose, onChosen) {

    override fun find(text: String): List<Pair<String, String>> {
        val client = PluginServices.instance().getClient(repo.toServer())
        val branches = client.repositoryApi.getBranches(repo.projectPath, text).map { it.name }
        val tags = client.tagsApi.getTags(repo.projectPath, null, null, text).map { it.name }
        // Branches come before tags, and each name serves as both label and chosen value, so a
        // name that is both a branch and a tag appears twice.
        return (branches + tags).map { it to it }
    }
}
