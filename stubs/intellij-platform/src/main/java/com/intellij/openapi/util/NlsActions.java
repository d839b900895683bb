// Stands in for the IntelliJ Platform: localization marker annotations for actions.
package com.intellij.openapi.util;

public final class NlsActions {
    private NlsActions() {}

    public @interface ActionText {}
}
