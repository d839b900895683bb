package guru.ide;

import org.jetbrains.annotations.NotNull;

/**
 * Ids of the plug-in's tool windows, as plugin.xml registers them.
 */
public final class ToolWindowIds {

    @NotNull
    public static final String PIPELINE = "GitLab Pipelines";

    private ToolWindowIds() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
