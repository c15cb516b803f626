package config;

import android.content.Context;

/**
 * The app's build configuration (SKU, client and organization ids) and the one place that decides
 * the server address: when the system property {@code clevelansc.server.url} is set, every base URL
 * is built on it; when unset, the URLs written in the code are used.
 */
public final class AppConfig {
    public static final String SERVER_URL_PROPERTY = "clevelansc.server.url";

    private static final String SKU = "1036MN";
    // The client and parent organization the stand-in school platform serves.
    private static final int SCHOOL_CLIENT_ID = 7;
    private static final int PARENT_ORG_ID = 1;

    private boolean initialized;

    /** Marks the configuration as read; runs once at start-up before anything reads the ids. */
    public void initialize() {
        initialized = true;
    }

    public void configure(Context context) {
        initialize();
    }

    public void configure() {
        initialize();
    }

    public void refresh() {
        initialize();
    }

    /**
     * Clears the flag; the next configure, refresh or initialize sets it again.
     */
    public void reset() {
        initialized = false;
    }

    public String getSku() {
        return SKU;
    }

    public int getSchoolClientId() {
        return SCHOOL_CLIENT_ID;
    }

    public int getParentOrgId() {
        return PARENT_ORG_ID;
    }

    /** The server address from the system property, ending in "/", or null when it is not set. */
    public static String serverUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        // An empty property counts as unset, so the URLs written in code are used.
        if (url == null || url.isEmpty()) {
            return null;
        }
        // Ends the address with a slash so it joins directly onto a path. For example, "srv"
        // becomes "srv/", and path "api/" then gives "srv/api/".
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The base URL for one service: the server address plus {@code path} when the property is set,
     * otherwise {@code codeUrl}.
     */
    public static String baseUrl(String codeUrl, String path) {
        String server = serverUrl();
        // When the property is set, codeUrl is ignored. A path starting with "/" would give a
        // doubled slash after the server address.
        return server == null ? codeUrl : server + path;
    }
}
