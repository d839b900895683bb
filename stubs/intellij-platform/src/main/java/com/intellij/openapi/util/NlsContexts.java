// Stands in for the IntelliJ Platform: localization marker annotations for UI contexts.
package com.intellij.openapi.util;

public final class NlsContexts {
    private NlsContexts() {}

    public @interface PopupTitle {}
}
