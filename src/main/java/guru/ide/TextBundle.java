/*
 * Serves text for keys from the "text.TextBundle" resource bundle through a single private
 * instance, and leaves locale resolution to TextBundleUtil. CommonTextBundle calls it when its own
 * lookup returns an empty string.
 */
package guru.ide;

import com.intellij.DynamicBundle;
import com.intellij.openapi.diagnostic.Logger;

import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.PropertyKey;

public class TextBundle extends DynamicBundle {

    private static final Logger LOG = Logger.getInstance(TextBundle.class);

    @NotNull
    private static final String BUNDLE_NAME = "text.TextBundle";
    /**
     * The only instance, created when the class loads, since the constructor is private.
     */
    private static final @NotNull TextBundle INSTANCE = new TextBundle();

    private TextBundle() {
        super(BUNDLE_NAME);
    }

    @Override
    protected @NotNull ResourceBundle findBundle(@NotNull String pathToBundle, @NotNull ClassLoader classLoader, @NotNull ResourceBundle.Control control) {
        return TextBundleUtil.findLocalizedBundle(pathToBundle, getLocale(), classLoader, control);
    }

    public static @NotNull String getText(@NotNull @PropertyKey(resourceBundle = BUNDLE_NAME) String key) {
        // Unlike CommonTextBundle, there is no further fallback here: whatever getMessage returns
        // is passed straight through.
        return INSTANCE.getMessage(key);
    }

    public static @NotNull String getFormattedText(@NotNull @PropertyKey(resourceBundle = BUNDLE_NAME) String key, @Nullable Object... params) {
        // The params go through String.format, so a literal percent sign in the text must be
        // written as %%.
        return String.format(getText(key), params);
    }
}
