package guru.ide

import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.content.ContentFactory

/**
 * Builds the pipeline tool window: the selected repository's pipelines under the filter combos. Pipeline and job
 * tabs open beside it and are forgotten when closed.
 */
class PipelineToolWindowFactory : ToolWindowFactory, DumbAware {

    override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) {
        ToolWindowState.getInstance(project).observeTabClosure(toolWindow)
        val list = PipelineList(project).build().component
        val content = ContentFactory.getInstance().createContent(list, "", false)
        // The list stays; only pipeline and job tabs close.
        content.isCloseable = false
        toolWindow.contentManager.addContent(content)
    }
}
