// Stand-in for the LaunchDarkly Android SDK (not served by the registry): only the members this
// app calls, with plain local behaviour. Not the real library.
package com.launchdarkly.sdk.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class LDConfig {
    private final Map<String, String> mobileKeys;

    LDConfig(Map<String, String> mobileKeys) {
        this.mobileKeys = Collections.unmodifiableMap(new HashMap<>(mobileKeys));
    }

    public String getMobileKey() {
        return mobileKeys.get("default");
    }

    public static final class Builder {
        private final Map<String, String> mobileKeys = new HashMap<>();

        public Builder mobileKey(String key) {
            mobileKeys.put("default", key);
            return this;
        }

        public LDConfig build() {
            return new LDConfig(mobileKeys);
        }
    }
}
