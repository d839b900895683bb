// Stands in for the IntelliJ Platform: data contexts from the Swing component tree.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataProvider;
import java.awt.Component;

public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() { return INSTANCE; }

    /** Asks each DataProvider from the component up to its root; the first non-null answer wins. */
    public DataContext getDataContext(Component component) {
        return id -> {
            for (Component c = component; c != null; c = c.getParent()) {
                Object data = c instanceof DataProvider ? ((DataProvider) c).getData(id) : null;
                if (data != null) return data;
            }
            return null;
        };
    }
}
