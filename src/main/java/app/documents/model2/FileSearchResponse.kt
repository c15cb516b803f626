/*
 * Gson wrapper for the JSON results array of file entries. Equality and hash defer to the list,
 * which compares entries in order through FileResponse.equals, and a null list hashes to 0.
 */
package app.documents.model2

import com.google.gson.annotations.SerializedName

class FileSearchResponse {
    @SerializedName("results")
    val results: List<FileResponse>? = null

    override fun toString(): String {
        return "FileSearchResponse(results=" + results + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileSearchResponse) return false

        if (results != other.results) return false

        return true
    }

    override fun hashCode(): Int {
        return results.hashCode()
    }
}
