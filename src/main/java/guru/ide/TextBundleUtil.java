/*
 * Loads a resource bundle for a locale while keeping the English bundle as the fallback for keys
 * it lacks. findLocalizedBundle loads the English bundle first. For any other locale it also loads
 * that locale's bundle and, if that is a different object, links English in as its parent through
 * setParentBundle, which reaches ResourceBundle's protected setParent by reflection. If the
 * localized bundle is missing or the linking fails, a warning is logged and the English bundle is
 * returned instead.
 */
package guru.ide;

import com.intellij.openapi.diagnostic.Logger;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds static helpers only; the private constructor throws, so the class cannot be instantiated,
 * even through reflection.
 */
public final class TextBundleUtil {

    private static final Logger LOG = Logger.getInstance(TextBundleUtil.class);

    public static @NotNull ResourceBundle findLocalizedBundle(@NotNull String pathToBundle, @NotNull Locale currentLocale, @NotNull ClassLoader classLoader, @NotNull ResourceBundle.Control control) {
        // Loaded first and unconditionally; if the English bundle itself is missing, getBundle's
        // MissingResourceException reaches the caller, because this call sits outside the try
        // below.
        ResourceBundle bundle = ResourceBundle.getBundle(pathToBundle, Locale.ENGLISH, classLoader, control);
        // When the current locale is English, no second lookup or parent linking happens and the
        // English bundle is returned as is.
        if (!currentLocale.equals(Locale.ENGLISH)) {
            @Nullable ResourceBundle localized;
            try {
                localized = ResourceBundle.getBundle(pathToBundle, currentLocale, classLoader, control);
            } catch (MissingResourceException err) {
                // The warning text is built at call time by an anonymous object's toString, and
                // the caught exception is passed along so its cause appears in the log.
                LOG.warnWithDebug(new Object() {
                    private int seed = 0;

                    @Override
                    public final String toString() {
                        // Each of the 28 bytes is the low eight bits of a constant shifted right
                        // without sign extension; seed only holds each constant in turn, and new
                        // String decodes the array with the platform default charset.
                        byte[] bs = new byte[28];
                        seed = -1740057815;
                        bs[0] = (byte) (seed >>> 13);
                        seed = 206617357;
                        bs[1] = (byte) (seed >>> 3);
                        seed = -1045786414;
                        bs[2] = (byte) (seed >>> 1);
                        seed = 1306778404;
                        bs[3] = (byte) (seed >>> 6);
                        seed = 1386949450;
                        bs[4] = (byte) (seed >>> 11);
                        seed = 178542995;
                        bs[5] = (byte) (seed >>> 2);
                        seed = -82809061;
                        bs[6] = (byte) (seed >>> 15);
                        seed = -1644099762;
                        bs[7] = (byte) (seed >>> 4);
                        seed = 474556861;
                        bs[8] = (byte) (seed >>> 2);
                        seed = -1691131839;
                        bs[9] = (byte) (seed >>> 1);
                        seed = -791946493;
                        bs[10] = (byte) (seed >>> 6);
                        seed = -1196312648;
                        bs[11] = (byte) (seed >>> 7);
                        seed = 1277652484;
                        bs[12] = (byte) (seed >>> 21);
                        seed = -618390282;
                        bs[13] = (byte) (seed >>> 19);
                        seed = -724230102;
                        bs[14] = (byte) (seed >>> 8);
                        seed = 906501365;
                        bs[15] = (byte) (seed >>> 23);
                        seed = -1224802542;
                        bs[16] = (byte) (seed >>> 20);
                        seed = -775114364;
                        bs[17] = (byte) (seed >>> 7);
                        seed = 1338270118;
                        bs[18] = (byte) (seed >>> 8);
                        seed = -2086985800;
                        bs[19] = (byte) (seed >>> 14);
                        seed = -790128949;
                        bs[20] = (byte) (seed >>> 1);
                        seed = 1233600640;
                        bs[21] = (byte) (seed >>> 2);
                        seed = -455161462;
                        bs[22] = (byte) (seed >>> 2);
                        seed = 316816853;
                        bs[23] = (byte) (seed >>> 2);
                        seed = 231512085;
                        bs[24] = (byte) (seed >>> 21);
                        seed = 1077594278;
                        bs[25] = (byte) (seed >>> 9);
                        seed = 1818377588;
                        bs[26] = (byte) (seed >>> 24);
                        seed = 630925760;
                        bs[27] = (byte) (seed >>> 11);
                        return new String(bs);
                    }
                }.toString(), err);

                // A missing translation is not treated as an error: the English bundle alone then
                // serves every key.
                return bundle;
            }

            //noinspection ConstantConditions
            if (localized != null && !bundle.equals(localized)) {
                // If linking fails, the localized bundle is not returned, so callers get English
                // text rather than a bundle with no fallback for untranslated keys.
                if (setParentBundle(localized, bundle)) {
                    return localized;
                }
            }
        }

        // Reached for an English locale, when the localized lookup yields the English bundle
        // itself, and when parent linking fails.
        return bundle;
    }

    // uses reflection to chain the English bundle as the fallback of the localized one
    private static boolean setParentBundle(ResourceBundle localized, ResourceBundle parent) {
        try {
            // setParent is protected, so it is fetched as a declared method and made accessible;
            // if the runtime refuses that access, the exception lands in the catch below and the
            // method returns false.
            Method setParent = ResourceBundle.class.getDeclaredMethod("setParent", ResourceBundle.class);
            setParent.setAccessible(true);
            // Binding the handle to the localized bundle means invoking it with one argument runs
            // localized.setParent(parent).
            MethodHandle handle = MethodHandles.lookup().unreflect(setParent).bindTo(localized);
            handle.invoke(parent);

            return true;
        } catch (Throwable err) {
            // The message is built the same way as the earlier warning, here from a 27-byte array
            // with a different set of constants.
            LOG.warnWithDebug(new Object() {
                private int seed = 0;

                @Override
                public final String toString() {
                    byte[] bs = new byte[27];
                    seed = -1740057815;
                    bs[0] = (byte) (seed >>> 13);
                    seed = 206617357;
                    bs[1] = (byte) (seed >>> 3);
                    seed = -1045786414;
                    bs[2] = (byte) (seed >>> 1);
                    seed = 1306778404;
                    bs[3] = (byte) (seed >>> 6);
                    seed = 1386949450;
                    bs[4] = (byte) (seed >>> 11);
                    seed = 178542995;
                    bs[5] = (byte) (seed >>> 2);
                    seed = -82809061;
                    bs[6] = (byte) (seed >>> 15);
                    seed = -1644099762;
                    bs[7] = (byte) (seed >>> 4);
                    seed = 474556861;
                    bs[8] = (byte) (seed >>> 2);
                    seed = -1691131839;
                    bs[9] = (byte) (seed >>> 1);
                    seed = -791946045;
                    bs[10] = (byte) (seed >>> 6);
                    seed = -1196313928;
                    bs[11] = (byte) (seed >>> 7);
                    seed = 1317498372;
                    bs[12] = (byte) (seed >>> 21);
                    seed = -654041866;
                    bs[13] = (byte) (seed >>> 19);
                    seed = -724209622;
                    bs[14] = (byte) (seed >>> 8);
                    seed = 814226677;
                    bs[15] = (byte) (seed >>> 23);
                    seed = -1221656814;
                    bs[16] = (byte) (seed >>> 20);
                    seed = -775114108;
                    bs[17] = (byte) (seed >>> 7);
                    seed = 1338273446;
                    bs[18] = (byte) (seed >>> 8);
                    seed = -2086854728;
                    bs[19] = (byte) (seed >>> 14);
                    seed = -790129087;
                    bs[20] = (byte) (seed >>> 1);
                    seed = 1233600904;
                    bs[21] = (byte) (seed >>> 2);
                    seed = -455161386;
                    bs[22] = (byte) (seed >>> 2);
                    seed = 316816825;
                    bs[23] = (byte) (seed >>> 2);
                    seed = 210540565;
                    bs[24] = (byte) (seed >>> 21);
                    seed = 1077598374;
                    bs[25] = (byte) (seed >>> 9);
                    seed = 1700937076;
                    bs[26] = (byte) (seed >>> 24);
                    return new String(bs);
                }
            }.toString(), err);

            // A false result tells findLocalizedBundle to fall back to the English bundle alone.
            return false;
        }
    }

    private TextBundleUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
