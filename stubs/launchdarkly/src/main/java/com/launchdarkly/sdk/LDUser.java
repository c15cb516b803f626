// Stand-in for the LaunchDarkly Android SDK (not served by the registry): only the members this
// app calls, with plain local behaviour. Not the real library.
package com.launchdarkly.sdk;

public final class LDUser {
    private final String key;

    public LDUser(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static final class Builder {
        private final String key;

        public Builder(String key) {
            this.key = key;
        }

        /** A custom attribute; the stand-in does not evaluate flags, so it is not kept. */
        public Builder custom(String name, String value) {
            return this;
        }

        public LDUser build() {
            return new LDUser(key);
        }
    }
}
