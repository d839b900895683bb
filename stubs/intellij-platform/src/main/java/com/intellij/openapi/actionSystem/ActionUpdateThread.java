// Stands in for the IntelliJ Platform: the thread an action wants its update on (the stand-in updates on the caller's).
package com.intellij.openapi.actionSystem;

public enum ActionUpdateThread { BGT, EDT }
