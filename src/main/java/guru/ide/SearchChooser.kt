package guru.ide

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopup
import guru.ide.gitlab.dto.Repo

/**
 * Search popup over the repository: the typed text is looked up in GitLab off the UI thread, the matches replace
 * the list, and choosing one hands its value to onChosen. A failed lookup is notified.
 */
abstract class SearchChooser(
    protected val repo: Repo,
    private val dataContext: DataContext,
    private val project: Project,
    private val onDispose: Runnable?,
    private val onChosen: (String) -> Unit,
) {
    /**
     * Only the answer to the text typed last is shown.
     */
    @Volatile
    private var latest = ""

    /**
     * Runs off the UI thread: the shown text and the chosen value of each match.
     */
    protected abstract fun find(text: String): List<Pair<String, String>>

    fun createPopup(): JBPopup {
        val popup = ActionGroupSearchPopup(actionGroup = DefaultActionGroup(), dataContext = dataContext, onDispose = onDispose)
        popup.addSearchListener { text -> search(popup, text) }
        return popup
    }

    private fun search(popup: ActionGroupSearchPopup, text: String) {
        latest = text
        if (text.isBlank()) {
            popup.reset()
            return
        }
        var matches = listOf<Pair<String, String>>()
        BackgroundTasks.run(BackgroundTask(project, TextBundle.getText("chooser.progress"), BackgroundTask.withHandlers(
            {
                if (text == latest && !popup.isDisposed) {
                    popup.setActionGroup(DefaultActionGroup().apply { matches.forEach { add(ChooseAction(it.first, it.second)) } })
                }
            },
            NotifierFactory.getNotifier(project).createConsumer(TextBundle.getText("chooser.error.title"), TextBundle.getText("chooser.error.description")),
            null,
        ) { matches = find(text) }))
    }

    private inner class ChooseAction(text: String, private val value: String) : AnAction(), DumbAware {
        init {
            // Shown as typed: an underscore in a name is no mnemonic.
            templatePresentation.setText(text, false)
        }

        override fun actionPerformed(e: AnActionEvent) = onChosen(value)
    }
}
