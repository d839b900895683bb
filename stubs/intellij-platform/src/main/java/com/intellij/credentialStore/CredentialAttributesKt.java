// Stands in for the IntelliJ Platform: builds password-store service names.
package com.intellij.credentialStore;

public final class CredentialAttributesKt {
    private CredentialAttributesKt() {}

    public static String generateServiceName(String subsystem, String key) { return subsystem + " - " + key; }
}
