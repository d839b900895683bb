// Stands in for the IntelliJ Platform: message bundle loaded once through the subclass's findBundle.
package com.intellij;

import java.util.Locale;
import java.util.ResourceBundle;

public class DynamicBundle {
    private final String path;
    private ResourceBundle bundle;

    public DynamicBundle(String path) { this.path = path; }

    protected ResourceBundle findBundle(String pathToBundle, ClassLoader loader, ResourceBundle.Control control) {
        return ResourceBundle.getBundle(pathToBundle, getLocale(), loader, control);
    }

    public String getMessage(String key) {
        ResourceBundle b;
        synchronized (this) {
            if (bundle == null) bundle = findBundle(path, getClass().getClassLoader(),
                    ResourceBundle.Control.getControl(ResourceBundle.Control.FORMAT_PROPERTIES));
            b = bundle;
        }
        if (!b.containsKey(key)) return "!" + key + "!";
        String text = b.getString(key);
        return text;
    }

    /** Locale.getDefault() unless the system property standin.locale names a language tag. */
    public static Locale getLocale() {
        String tag = System.getProperty("standin.locale");
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }
}
