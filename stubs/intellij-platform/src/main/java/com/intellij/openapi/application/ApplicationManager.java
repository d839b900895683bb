// Stands in for the IntelliJ Platform: gives the application.
package com.intellij.openapi.application;

public class ApplicationManager {
    private static final Application APPLICATION = new Application();

    public static Application getApplication() { return APPLICATION; }
}
