/*
 * Gson fills these private fields from the settings JSON, matching the @SerializedName keys, and
 * read-only accessors expose them. There are no setters. A key missing from the response leaves
 * its field null, so callers must check each URL before using it.
 */
package dto;

import com.google.gson.annotations.SerializedName;

/** The client's service URLs, as v1/clients/{client_id}/settings returns them. */
public class ClientSettings {
    @SerializedName("chatUrl")
    private String chatUrl;
    @SerializedName("badgesUrl")
    private String badgesUrl;
    @SerializedName("chatWSUrl")
    private String chatWSUrl;
    @SerializedName("badgesWSUrl")
    private String badgesWSUrl;
    @SerializedName("graphqlWebsocketsUrl")
    private String graphqlWebsocketsUrl;

    public String chatUrl() {
        return chatUrl;
    }

    public String badgesUrl() {
        return badgesUrl;
    }

    public String chatWSUrl() {
        return chatWSUrl;
    }

    public String badgesWSUrl() {
        return badgesWSUrl;
    }

    public String graphqlWebsocketsUrl() {
        return graphqlWebsocketsUrl;
    }
}
