/*
 * Project-level service that remembers the help IDs of tool window tabs and tells observers when
 * one of those tabs is closed. Callers register IDs with addTabHelpId and attach a listener to a
 * tool window with observeTabClosure. When a removed tab's help ID is in the set, the ID is
 * dropped and a close event naming it is sent through notifyObservers.
 */
package guru.ide;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.ui.content.ContentManagerEvent;
import com.intellij.ui.content.ContentManagerListener;

import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

@Service(Service.Level.PROJECT)
public final class ToolWindowState extends ComponentBase {

    /**
     * Being a set, registering the same ID twice keeps a single entry, so closing that tab
     * produces one notification; the set is not synchronized.
     */
    @NotNull
    private final Set<@NotNull String> tabHelpIds = new HashSet<>();

    public final void observeTabClosure(@NotNull ToolWindow toolWindow) {
        // Each call adds another listener, but only the first listener to see a tracked ID sends a
        // notification, because it removes the ID before any later listener checks it.
        toolWindow.getContentManager().addContentManagerListener(new ContentManagerListener() {
            @Override
            public final void contentRemoved(@NotNull ContentManagerEvent contentManagerEvent) {
                String helpId = contentManagerEvent.getContent().getHelpId();
                // Tabs that have no help ID, or whose ID was never registered, are ignored.
                if (helpId != null && tabHelpIds.contains(helpId)) {
                    // Because the ID is removed before notifying, a tab reopened under the same ID
                    // must be registered again with addTabHelpId to be tracked.
                    tabHelpIds.remove(helpId);

                    notifyObservers(Events.CLOSE_TAB(helpId));
                }
            }
        });
    }

    public final void addTabHelpId(@NotNull String helpId) {
        tabHelpIds.add(helpId);
    }

    @Override
    protected final @NotNull ToolWindowState getObservable() {
        // The service acts as its own observable.
        return this;
    }

    public static @NotNull ToolWindowState getInstance(@NotNull Project project) {
        return ServiceLocator.getService(project, ToolWindowState.class);
    }

    public static final class Events {

        /**
         * The event string is a fixed prefix, built in an anonymous toString, followed directly by
         * the help ID with no separator, so observers must match the whole joined string.
         */
        public static @NotNull String CLOSE_TAB(@NotNull String helpId) {
            return new Object() {
                private int seed = 0;

                @Override
                public final String toString() {
                    // Ten bytes, each the low eight bits of a constant shifted right without sign
                    // extension, decoded with the platform default charset.
                    byte[] bs = new byte[10];
                    seed = -750522976;
                    bs[0] = (byte) (seed >>> 16);
                    seed = -60142545;
                    bs[1] = (byte) (seed >>> 8);
                    seed = 1496918521;
                    bs[2] = (byte) (seed >>> 5);
                    seed = 1338266936;
                    bs[3] = (byte) (seed >>> 4);
                    seed = -1122681709;
                    bs[4] = (byte) (seed >>> 18);
                    seed = 2110314440;
                    bs[5] = (byte) (seed >>> 6);
                    seed = -1970904222;
                    bs[6] = (byte) (seed >>> 21);
                    seed = -1958653120;
                    bs[7] = (byte) (seed >>> 16);
                    seed = -1541139320;
                    bs[8] = (byte) (seed >>> 20);
                    seed = -618019332;
                    bs[9] = (byte) (seed >>> 4);
                    return new String(bs);
                }
            }.toString() + helpId;
        }

        private Events() {
            throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
        }
    }
}
