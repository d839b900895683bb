/*
 * Turns a date into relative text with PrettyTime in the locale from TextBundle; a null date
 * yields an empty string rather than an error.
 */
package guru.ide;

import java.util.Date;

import lombok.experimental.UtilityClass;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.ocpsoft.prettytime.PrettyTime;

@UtilityClass
public class PrettyTimeUtil {
    @NotNull
    public static String dateToAgo(@Nullable Date date) {
        if (date == null) {
            return "";
        }
        return new PrettyTime(TextBundle.getLocale()).format(date);
    }
}
