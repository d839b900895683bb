// Stands in for the IntelliJ Platform: hears content changes.
package com.intellij.ui.content;

import java.util.EventListener;

public interface ContentManagerListener extends EventListener {
    default void contentRemoved(ContentManagerEvent event) {}
}
