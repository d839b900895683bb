package guru.ide;

import com.intellij.openapi.application.ApplicationManager;

/**
 * Dev mode is the host's internal mode, as in a sandbox run of the plug-in.
 */
public final class DevMode {

    public static boolean isDevMode() {
        return ApplicationManager.getApplication().isInternal();
    }

    private DevMode() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
