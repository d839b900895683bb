/*
 * Resolves text for keys from the "text.CommonTextBundle" resource bundle through one shared
 * instance, and hands locale lookup to TextBundleUtil so that English sits behind the current
 * locale. When a key resolves to an empty string, getText falls back to TextBundle, and
 * getFormattedText applies String.format to whichever text was found.
 */
package guru.ide;

import com.intellij.DynamicBundle;
import com.intellij.openapi.diagnostic.Logger;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.PropertyKey;

public class CommonTextBundle extends DynamicBundle {

    private static final Logger LOG = Logger.getInstance(CommonTextBundle.class);

    @NotNull
    private static final String BUNDLE_NAME = "text.CommonTextBundle";
    /**
     * Built eagerly when the class initialises; because the constructor is private, this is the
     * only instance.
     */
    private static final @NotNull CommonTextBundle INSTANCE = new CommonTextBundle();

    private CommonTextBundle() {
        super(BUNDLE_NAME);
    }

    @Override
    protected @NotNull ResourceBundle findBundle(@NotNull String pathToBundle, @NotNull ClassLoader classLoader, @NotNull ResourceBundle.Control control) {
        // Replaces DynamicBundle's default lookup so that a localized bundle gets the English
        // bundle as its parent.
        return TextBundleUtil.findLocalizedBundle(pathToBundle, getLocale(), classLoader, control);
    }

    public static @NotNull String getText(@NotNull @PropertyKey(resourceBundle = BUNDLE_NAME) String key) {
        String text = INSTANCE.getMessage(key);

        // Only an empty result triggers the fallback, so a key defined here with an empty value is
        // still looked up in TextBundle.
        if (text.isEmpty()) {
            // fall back to the general text bundle
            return TextBundle.getText(key);
        }

        return text;
    }

    public static @NotNull String getFormattedText(@NotNull @PropertyKey(resourceBundle = BUNDLE_NAME) String key, @Nullable Object... params) {
        // The format is applied after any fallback; for example, a text "%d files" with param 3
        // gives "3 files".
        return String.format(getText(key), params);
    }
}
