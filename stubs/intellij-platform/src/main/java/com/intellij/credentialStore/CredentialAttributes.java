// Stands in for the IntelliJ Platform: names one entry of the password store.
package com.intellij.credentialStore;

public final class CredentialAttributes {
    private final String serviceName;

    public CredentialAttributes(String serviceName) { this.serviceName = serviceName; }

    public String getServiceName() { return serviceName; }
}
