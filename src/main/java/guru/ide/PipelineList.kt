/*
 * Builds a panel with a toolbar of four filter combos above a scrolling column of pipeline rows
 * and a pager. Each reload switches to the UI thread and reads the selected repository and
 * FilterTopics into a gitlab4j PipelineFilter. It then fetches one page in a BackgroundTask. The
 * success handler replaces the rows only if no later reload has started, which the request counter
 * tracks. The pager reloads the page it is given, while filter and repository changes start again
 * at page 1.
 */
package guru.ide

import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.project.Project
import com.intellij.ui.components.AnActionLink
import com.intellij.ui.components.panels.HorizontalLayout
import com.intellij.ui.components.panels.VerticalLayout
import com.intellij.util.ui.JBUI
import guru.ide.gitlab.api.mapper.PipelineMapper
import org.gitlab4j.api.models.PipelineFilter
import java.awt.BorderLayout
import java.util.UUID
import javax.swing.JComponent

/**
 * The selected repository's pipelines, narrowed by the filter combos above them, one page at a time. The list
 * loads again on each filter or repository change.
 */
class PipelineList(private val project: Project) : ComponentBuilder<PipelineList>() {

    private val refCombo = ChooseRefComboAction(project, false)
    private val scopeCombo = ChooseScopeComboAction(project, false)
    private val statusCombo = ChooseStatusComboAction(project, false)
    private val triggererCombo = ChooseTriggererComboAction(project, false)
    /**
     * Assigned inside createComponent; show needs it, and every reload is queued only from within
     * createComponent or later.
     */
    private lateinit var rows: BackgroundPanel

    /**
     * Only the answer to the last request is shown.
     */
    @Volatile
    private var request = 0

    override fun createComponent(): JComponent = wrapper { root ->
        root.layout = BorderLayout()
        val group = DefaultActionGroup().apply {
            add(refCombo)
            add(scopeCombo)
            add(statusCombo)
            add(triggererCombo)
        }
        root.addHorizontalActionToolbar(BorderLayout.NORTH, PLACE, group) { setTargetComponent(root) }
        root.addScrollPane(BorderLayout.CENTER) {
            // rows is set while the layout is built, before the first reload; that reload runs
            // later through invokeLater.
            rows = wrapper { it.layout = VerticalLayout(6) }
            rows.border = JBUI.Borders.empty(8, 8)
            setViewportView(rows)
        }

        // A fresh id on each subscription means each createComponent call adds listeners rather
        // than replacing earlier ones.
        RepoStore.getInstance(project).subscribe(RepoStore.RepoStoreEvent.REPO_CHANGED, UUID.randomUUID()) { reload(1) }
        // All four filter events reload from page 1, so narrowing the list never keeps a page
        // number that may no longer exist.
        FilterTopics.PipelineStoreEvent.values().forEach { event ->
            FilterTopics.getInstance(project).subscribe(event, UUID.randomUUID()) { reload(1) }
        }
        reload(1)
    }

    private fun reload(page: Int) = BackgroundTasks.invokeLater {
        val repo = RepoStore.getInstance(project).selectedRepo
        refCombo.setAvailable(repo != null)
        scopeCombo.setActive(repo != null)
        statusCombo.setAvailable(repo != null)
        triggererCombo.setAvailable(repo != null)
        // Incremented on the UI thread for every reload, including the no-repository case. Say one
        // reload gets 3 and a later one gets 4. When the first answer arrives, 3 differs from 4
        // and it is dropped. A late answer for a previous repository is dropped the same way.
        val current = ++request
        if (repo == null) {
            // With no repository the list empties and the pager gets page 1 of 0.
            show(listOf(), 1, 0)
            return@invokeLater
        }
        val filters = FilterTopics.getInstance(project)
        // A null filter value is passed through to the gitlab4j filter as given.
        val filter = PipelineFilter().withRef(filters.refName).withScope(filters.scope).withStatus(filters.status)
            .withUsername(filters.triggerer)
        // The work writes these on the background thread, and the success handler reads them after
        // the host finishes the task.
        var pipelines = listOf<Pipeline>()
        var totalPages = 0
        // No onFinished handler is given; on failure the error is notified and the rows keep their
        // previous content.
        BackgroundTasks.run(BackgroundTask(project, TextBundle.getText("pipelines.progress"), BackgroundTask.withHandlers(
            { if (current == request) show(pipelines, page, totalPages) },
            NotifierFactory.getNotifier(project).createConsumer(TextBundle.getText("pipelines.error.title"), TextBundle.getText("pipelines.error.description")),
            null,
        ) {
            // Ten pipelines per page, so page 3 holds the 21st to the 30th match.
            val pager = PluginServices.instance().getClient(repo.toServer()).pipelineApi.getPipelines(repo.projectPath, filter, PAGE_SIZE)
            totalPages = pager.totalPages
            pipelines = pager.page(page).map {
                // Rows are built with an empty job list; the username is null when the pipeline
                // has no user.
                Pipeline(repo, it.id, it.iid.toString(), it.ref, PipelineMapper.map(it.status), it.user?.username, it.createdAt, listOf())
            }
        }))
    }

    private fun show(pipelines: List<Pipeline>, page: Int, totalPages: Int) {
        // The rows are cleared and rebuilt each time; the pager is added last so it sits below
        // them.
        rows.removeAll()
        pipelines.forEach { pipeline -> rows.addBorderPanel(null) { row -> buildRow(row, pipeline) } }
        // The pager calls reload with the page it is given; the request still reads the current
        // filters.
        ComponentHelper.addBuilder(rows, Pager(page, totalPages) { reload(it) })
        rows.revalidate()
        rows.repaint()
    }

    private fun buildRow(row: BackgroundPanel, pipeline: Pipeline) {
        row.layout = HorizontalLayout(8)
        // The badge shows the lower-cased enum name, so SUCCESS_WITH_WARNING reads
        // success_with_warning.
        ComponentHelper.addBuilder(row, RoundedBadge(pipeline.status.name.lowercase(), UiColors.status(pipeline.status), UiColors.badgeText()))
        row.addLabel { text = "#${pipeline.iid}" }
        row.addLabel { text = pipeline.ref }
        row.addLabel { text = pipeline.triggerer }
        row.addLabel { text = PrettyTimeUtil.dateToAgo(pipeline.createdAt) }
        row.add(AnActionLink(ViewPipelineAction(pipeline), PLACE))
    }

    private companion object {
        /**
         * The same place string serves the toolbar and each row's link.
         */
        const val PLACE = "GitLabPipelines"
        const val PAGE_SIZE = 10
    }
}
