/*
 * Keeps GitLab access tokens per server in the IDE password safe and caches them in memory by
 * server id. getToken fills the cache from the safe on first use. setToken writes to the safe,
 * then to the cache, and posts a bus event only when a different token replaces one already
 * cached. Credential names combine the host URL with the server id, with a prefix in dev mode so
 * dev tokens are stored apart.
 */
package guru.ide;

import com.intellij.credentialStore.CredentialAttributes;
import com.intellij.credentialStore.CredentialAttributesKt;
import com.intellij.ide.passwordSafe.PasswordSafe;
import com.intellij.openapi.components.Service;

import guru.ide.gitlab.dto.GitLabServer;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Service(Service.Level.APP)
public final class TokenState {
    // Prepended to the credential key in dev mode
    private static final String prefix = "" + new Object() {
        private int value = 0;
        @Override
        public final String toString() {
            // Four bytes taken from shifted constants; each cast keeps the low eight bits of the
            // shift.
            byte[] buffer = new byte[]{0, 0, 0, 0};
            this.value = 671695120;
            buffer[0] = (byte)(this.value >>> 2);
            this.value = -128371632;
            buffer[1] = (byte)(this.value >>> 4);
            this.value = 1138055363;
            buffer[2] = (byte)(this.value >>> 10);
            this.value = 970443403;
            buffer[3] = (byte)(this.value >>> 14);
            return new String(buffer);
        }
    }
            .toString();

    /**
     * Keyed by server id; entries are added on first read or on any write, and this class never
     * removes them.
     */
    @NotNull
    private final Map<@NotNull String, @NotNull String> tokens = new HashMap<>();

    public final boolean hasToken(@NotNull final GitLabServer server) {
        // A missing token and a blank token both count as absent.
        return !this.getToken(server).isBlank();
    }

    public final void setToken(@NotNull final GitLabServer server, @NotNull final String token) {
        final String old;
        this.setTokenToStorage(server, token);
        // The event fires only if the id was already cached with another value. With "a" cached,
        // setting "b" sends it; with nothing cached, or setting "a" again, nothing is sent. The
        // safe is written before the cache in every case.
        if ((old = this.tokens.put(server.id, token)) != null && !token.equals(old)) {
            PluginServices.getBus().onTokenChanged(server);
        }
    }

    @NotNull
    public final String getToken(@NotNull final GitLabServer server) {
        // computeIfAbsent stores nothing when the safe returns null, so a missing token is looked
        // up again on the next call.
        final String value = this.tokens.computeIfAbsent(server.id, i -> this.getTokenFromStorage(server));
        return value != null ? value : "";
    }

    private void setTokenToStorage(@NotNull final GitLabServer server, @NotNull final String token) {
        PasswordSafe.getInstance().setPassword(createCredentialAttributes(server), token);
    }

    @Nullable
    private String getTokenFromStorage(@NotNull final GitLabServer server) {
        return PasswordSafe.getInstance().getPassword(createCredentialAttributes(server));
    }

    private static CredentialAttributes createCredentialAttributes(@NotNull final GitLabServer server) {
        // The host URL and the key go to generateServiceName; in dev mode the prefixed key yields
        // separate password safe entries, so dev and normal tokens don't overwrite each other.
        return new CredentialAttributes(CredentialAttributesKt.generateServiceName(server.host.url,
                DevMode.isDevMode() ? prefix + server.id : server.id));
    }

    @NotNull
    public static TokenState getInstance() {
        return ServiceLocator.getService(TokenState.class);
    }
}
