package guru.ide;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;

import guru.ide.gitlab.dto.Repo;

import org.jetbrains.annotations.NotNull;

/**
 * Job requests of one project, run in the background.
 */
@Service(Service.Level.PROJECT)
public final class JobService {

    @NotNull
    private final Project project;

    public JobService(@NotNull Project project) {
        this.project = project;
    }

    /**
     * Cancels the job off the UI thread, then runs onDone on the UI thread; a failure is notified.
     */
    public void cancelJob(long jobId, @NotNull Pipeline pipeline, @NotNull Runnable onDone) {
        Repo repo = pipeline.getRepo();
        BackgroundTasks.run(new BackgroundTask(project, TextBundle.getText("job.cancel.progress"),
                BackgroundTask.withHandlers(null,
                        NotifierFactory.getNotifier(project).createConsumer(TextBundle.getText("job.cancel.error.title"),
                                TextBundle.getText("job.cancel.error.description")),
                        onDone,
                        () -> PluginServices.instance().getClient(repo.toServer()).getJobApi().cancelJob(repo.projectPath, jobId))));
    }

    @NotNull
    public static JobService getInstance(@NotNull Project project) {
        return ServiceLocator.getService(project, JobService.class);
    }
}
