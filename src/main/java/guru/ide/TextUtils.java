package guru.ide;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Text helpers of the mappers and the panels.
 */
public final class TextUtils {

    /**
     * Separates the parts of a GitLab global id, as in gid://gitlab/Ci::Build/42.
     */
    @NotNull
    public static final String GID_SEPARATOR = "/";

    /**
     * The text after the last separator; empty when the separator is missing.
     */
    @NotNull
    public static String substringAfterLast(@NotNull String text, @NotNull String separator) {
        return StringUtils.substringAfterLast(text, separator);
    }

    /**
     * True when the pattern occurs in the text, ignoring case; a null text never matches.
     */
    public static boolean matches(@Nullable String text, @NotNull String pattern) {
        return text != null && Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(text).find();
    }

    /**
     * Wraps the text so that a Swing label renders its markup.
     */
    @NotNull
    public static String toHtml(@NotNull String text) {
        return "<html>" + text + "</html>";
    }

    private TextUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
