// Stands in for the IntelliJ Platform: one presentation copy per action.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.Presentation;
import java.util.Map;
import java.util.WeakHashMap;

public class PresentationFactory {
    private final Map<AnAction, Presentation> presentations = new WeakHashMap<>();

    public synchronized Presentation getPresentation(AnAction action) {
        return presentations.computeIfAbsent(action, a -> a.getTemplatePresentation().clone());
    }
}
