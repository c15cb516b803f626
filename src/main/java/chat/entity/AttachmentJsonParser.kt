package chat.entity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AttachmentJsonParser {
    val gson = Gson()

    // Falls back to an empty list when the JSON is missing or can't be parsed.
    fun parseAttachments(json: String?): List<AttachmentEntity> {
        // Any exception from Gson, such as malformed JSON, yields an empty list instead of
        // propagating.
        return try {
            // The anonymous subclass carries the generic element type.
            val type = object : TypeToken<List<AttachmentEntity>>() {}.type
            gson.fromJson(json, type)
        } catch (e: Exception) {
            // Input Gson reads as null without throwing is returned unchanged.
            emptyList()
        }
    }

}
