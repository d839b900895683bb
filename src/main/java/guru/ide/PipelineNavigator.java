package guru.ide;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ui.content.ContentManager;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Opens tabs in the pipeline tool window, or selects one that is open already. Each tab is known by its help id
 * and forgotten through ToolWindowState's close event, so the next navigation opens it anew.
 */
@Service(Service.Level.PROJECT)
public final class PipelineNavigator {

    @NotNull
    private final Project project;
    @NotNull
    private final Map<@NotNull String, @NotNull Content> tabs = new ConcurrentHashMap<>();

    public PipelineNavigator(@NotNull Project project) {
        this.project = project;
    }

    /**
     * Opens the pipeline's tab, which lists its jobs.
     */
    public static void navigate(@NotNull ToolWindow toolWindow, @NotNull Pipeline pipeline, @NotNull Project project) {
        ServiceLocator.getService(project, PipelineNavigator.class).open(toolWindow,
                "gitlab.pipeline." + pipeline.getRepo().serverId + "." + pipeline.getRepo().projectPath + "." + pipeline.getId(),
                () -> ContentFactory.getInstance().createContent(new PipelineTab(pipeline, project, toolWindow).build().getComponent(),
                        TextBundle.getFormattedText("pipeline.tab.title", pipeline.getIid(), pipeline.getRef()), false));
    }

    /**
     * Selects the tab with the help id, or adds the one newTab makes.
     */
    public void open(@NotNull ToolWindow toolWindow, @NotNull String helpId, @NotNull Supplier<@NotNull Content> newTab) {
        ContentManager manager = toolWindow.getContentManager();
        Content content = tabs.computeIfAbsent(helpId, id -> {
            Content tab = newTab.get();
            tab.setHelpId(id);
            tab.setCloseable(true);
            manager.addContent(tab);
            ToolWindowState state = ToolWindowState.getInstance(project);
            state.addTabHelpId(id);
            state.subscribe(ToolWindowState.Events.CLOSE_TAB(id), UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)),
                    closed -> tabs.remove(id));
            return tab;
        });
        manager.setSelectedContent(content);
    }
}
