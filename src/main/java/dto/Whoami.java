/*
 * Gson fills the thirteen private fields from the whoami JSON by their @SerializedName keys. Each
 * field has an accessor of the same name and no setter, so an instance does not change after
 * parsing. A key absent from the response leaves its field null. Every value stays the raw string
 * the server sent, colour and entity type included, with no checks here.
 */
package dto;

import com.google.gson.annotations.SerializedName;

/** The signed-in rooms user, as v1/whoami returns it. */
public class Whoami {
    @SerializedName("id")
    private String id;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("link")
    private String link;
    @SerializedName("title")
    private String title;
    @SerializedName("department")
    private String department;
    @SerializedName("filterColor")
    private String filterColor;
    /**
     * Read as sent, not built from firstName and lastName, so it can differ from them.
     */
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("clientId")
    private String clientId;
    @SerializedName("entityType")
    private String entityType;

    public String id() {
        return id;
    }

    public String firstName() {
        return firstName;
    }

    public String lastName() {
        return lastName;
    }

    public String email() {
        return email;
    }

    public String phoneNumber() {
        return phoneNumber;
    }

    public String avatar() {
        return avatar;
    }

    public String link() {
        return link;
    }

    public String title() {
        return title;
    }

    public String department() {
        return department;
    }

    public String filterColor() {
        return filterColor;
    }

    public String fullName() {
        return fullName;
    }

    public String clientId() {
        return clientId;
    }

    public String entityType() {
        return entityType;
    }
}
