// Stands in for the IntelliJ Platform: in-memory password store keyed by service name.
package com.intellij.ide.passwordSafe;

import com.intellij.credentialStore.CredentialAttributes;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PasswordSafe {
    private static final PasswordSafe INSTANCE = new PasswordSafe();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    public static PasswordSafe getInstance() { return INSTANCE; }

    public String getPassword(CredentialAttributes attributes) { return passwords.get(attributes.getServiceName()); }

    /** A null password removes the entry. */
    public void setPassword(CredentialAttributes attributes, String password) {
        if (password == null) passwords.remove(attributes.getServiceName());
        else passwords.put(attributes.getServiceName(), password);
    }
}
