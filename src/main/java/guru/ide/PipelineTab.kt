/*
 * Builds a pipeline tab from the jobs already on the Pipeline object, one row per job. A job's
 * name link asks PipelineNavigator for that job's trace tab. The trace is fetched only when that
 * tab is first created, in a background task over the REST client, and is printed into a console
 * that the tab owns.
 */
package guru.ide

import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.ui.components.AnActionLink
import com.intellij.ui.components.panels.HorizontalLayout
import com.intellij.ui.components.panels.VerticalLayout
import com.intellij.ui.content.ContentFactory
import com.intellij.util.ui.JBUI
import javax.swing.JComponent

/**
 * A pipeline's tab: a row per job with its status, name and stage, a button that cancels it and a link per
 * artifact. A job's name opens its trace in a tab of its own.
 */
class PipelineTab(
    private val pipeline: Pipeline,
    private val project: Project,
    private val toolWindow: ToolWindow,
) : ComponentBuilder<PipelineTab>() {

    override fun createComponent(): JComponent = scrollPane {
        setViewportView(wrapper { jobs ->
            jobs.layout = VerticalLayout(6)
            jobs.border = JBUI.Borders.empty(8, 8)
            // Rows follow the order of pipeline.jobs; an empty list leaves an empty padded panel.
            pipeline.jobs.forEach { job -> jobs.addBorderPanel(null) { row -> buildRow(row, job) } }
        })
    }

    private fun buildRow(row: BackgroundPanel, job: CiJob) {
        row.layout = HorizontalLayout(8)
        // A missing statusText falls back to the status name in lower case, so FAILED shows as
        // failed.
        ComponentHelper.addBuilder(row, RoundedBadge(job.statusText ?: job.status.name.lowercase(), UiColors.status(job.status), UiColors.badgeText()))
        ComponentHelper.addActionLink(row) { link ->
            link.text = job.name
            link.addActionListener { openTrace(job) }
        }
        row.addLabel { text = job.stageName }
        // With no job id there is nothing to cancel by, so the row gets no button.
        job.id?.let { id ->
            val cancel = CancelJobAction(id, pipeline, job.isCancelable)
            row.add(ActionButton(cancel, cancel.templatePresentation.clone(), PLACE, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE))
        }
        job.artifacts.forEach { row.add(AnActionLink(DownloadJobArtifactsAction(it.fileType.lowercase(), it.url), PLACE)) }
    }

    private fun openTrace(job: CiJob) {
        // The block runs only when no tab with this help id is open, so clicking the name again
        // selects the existing tab without fetching the trace again.
        ServiceLocator.getService(project, PipelineNavigator::class.java).open(toolWindow, job.helpId) {
            val console = FilteredConsoleView(project)
            loadTrace(job, console)
            // Disposing the content disposes the console with it.
            ContentFactory.getInstance().createContent(console.component, job.name, false).apply { setDisposer(console) }
        }
    }

    private fun loadTrace(job: CiJob, console: FilteredConsoleView) {
        val repo = pipeline.repo
        // The last lambda writes it and the first handler reads it, so it is declared outside
        // both.
        var trace: String? = null
        BackgroundTasks.run(BackgroundTask(project, TextBundle.getText("job.trace.progress"), BackgroundTask.withHandlers(
            { console.printAnsiText(trace) },
            NotifierFactory.getNotifier(project).createConsumer(TextBundle.getText("job.trace.error.title"), TextBundle.getText("job.trace.error.description")),
            null,
        ) { trace = PluginServices.instance().getClient(repo.toServer()).jobApi.getTrace(repo.projectPath, job.id) }))
    }

    private companion object {
        const val PLACE = "GitLabPipelineTab"
    }
}
