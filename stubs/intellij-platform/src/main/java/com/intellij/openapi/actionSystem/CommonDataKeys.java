// Stands in for the IntelliJ Platform: common data keys.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class CommonDataKeys {
    public static final DataKey<Project> PROJECT = DataKey.create("project");
}
