package guru.ide;

import java.net.ProxySelector;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

/**
 * Applies the plug-in's HTTP client settings to an OkHttp builder.
 */
public final class HttpClientFactory {

    /**
     * Requests go through the proxy selector the IDE installs as the default.
     */
    @NotNull
    public static OkHttpClient.Builder configure(@NotNull OkHttpClient.Builder builder) {
        return builder.proxySelector(ProxySelector.getDefault());
    }

    private HttpClientFactory() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
