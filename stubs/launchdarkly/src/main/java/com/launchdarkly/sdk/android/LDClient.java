// Stand-in for the LaunchDarkly Android SDK (not served by the registry): only the members this
// app calls (init, get), with plain local behaviour. It never contacts a server.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.launchdarkly.sdk.LDUser;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class LDClient {
    private static LDClient instance;
    private final LDConfig config;
    private final LDUser user;

    private LDClient(LDConfig config, LDUser user) {
        this.config = config;
        this.user = user;
    }

    /** Starts (or returns) the single client; the future is already complete. */
    public static synchronized Future<LDClient> init(Application application, LDConfig config, LDUser user) {
        if (instance == null) {
            instance = new LDClient(config, user);
        }
        return CompletableFuture.completedFuture(instance);
    }

    /** Switches to another user; the stand-in only completes the future. */
    public Future<Void> identify(LDUser user) {
        return CompletableFuture.completedFuture(null);
    }

    /** The client made by init; null before init. */
    public static synchronized LDClient get() {
        return instance;
    }
}
