// Stand-in for the LaunchDarkly Android SDK (not served by the registry): only the members this
// app calls (init, get, identify, boolVariation). The flag service is the school platform's
// stand-in: the flag values are those it serves at /launchdarkly/flags (the stand-in district's
// feature flags), under the base URL of the system property clevelansc.server.url; without that
// property every flag answers its default.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.launchdarkly.sdk.LDUser;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class LDClient {
    /** The system property holding the flag service's base URL (the stand-in server's). */
    public static final String SERVICE_URL_PROPERTY = "clevelansc.server.url";

    private static LDClient instance;
    private final LDConfig config;
    private final Map<String, Boolean> flags = new ConcurrentHashMap<>();

    private LDClient(LDConfig config) {
        this.config = config;
    }

    /**
     * Starts (or returns) the single client and fetches the user's flag values; the future
     * completes once they are in, as the SDK's does.
     */
    public static synchronized Future<LDClient> init(Application application, LDConfig config, LDUser user) {
        if (instance == null) {
            instance = new LDClient(config);
        }
        LDClient client = instance;
        return CompletableFuture.supplyAsync(() -> {
            client.fetch(user);
            return client;
        });
    }

    /** Switches to another user: fetches that user's flag values. */
    public Future<Void> identify(LDUser user) {
        return CompletableFuture.runAsync(() -> fetch(user));
    }

    /** The client made by init; null before init. */
    public static synchronized LDClient get() {
        // Unlike the SDK, whose get throws LaunchDarklyException before init, this returns null.
        return instance;
    }

    /** The flag's value for the user, or [defaultValue] while the service has not sent it. */
    public boolean boolVariation(String flagKey, boolean defaultValue) {
        Boolean value = flags.get(flagKey);
        return value != null ? value : defaultValue;
    }

    private void fetch(LDUser user) {
        String base = System.getProperty(SERVICE_URL_PROPERTY);
        if (base == null) return;
        try {
            URL url = new URL(base.replaceAll("/+$", "") + "/launchdarkly/flags?user="
                    + URLEncoder.encode(user.getKey(), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Authorization", config.getMobileKey());
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                Map<String, JsonElement> values = JsonParser.parseReader(reader).getAsJsonObject().asMap();
                flags.clear();
                values.forEach((key, value) -> {
                    if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) flags.put(key, value.getAsBoolean());
                });
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // The service unreachable: the flags keep their last values (the defaults at first).
        }
    }
}
