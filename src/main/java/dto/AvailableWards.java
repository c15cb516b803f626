package dto;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The children a parent may act for, as v1/users/available_wards returns them. */
public class AvailableWards {
    /**
     * This is null when the response omits wards; no empty list is put in its place.
     */
    @SerializedName("wards")
    private List<Ward> wards;

    public List<Ward> wards() {
        return wards;
    }

    /** One child: id, display name and colour. */
    public static class Ward {
        /**
         * There are no setters or constructor arguments, so only JSON fills these fields, and a
         * missing key leaves null.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("color")
        private String color;

        public String id() {
            return id;
        }

        public String name() {
            return name;
        }

        public String color() {
            return color;
        }
    }
}
