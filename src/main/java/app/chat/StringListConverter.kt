/*
 * A Room converter that turns a JSON array column back into a List<String>. It returns an empty
 * list when parsing throws.
 */
package app.chat

import androidx.room.TypeConverter
import com.google.gson.Gson

class StringListConverter() {
    val gson : Gson = Gson()

    @TypeConverter
    fun parseStringList(value: String?): List<String> {
        return try {
            gson.fromJson<List<String>>(value, StringListTypeToken().type)
        } catch (e: Exception) {
            emptyList()
        }
    }
}
