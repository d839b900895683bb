// Stands in for the IntelliJ Platform: the side a tool window sits on.
package com.intellij.openapi.wm;

public enum ToolWindowAnchor { LEFT, RIGHT, BOTTOM }
