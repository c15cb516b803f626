/*
 * Groups stateless conversion helpers. As a Mapper it narrows a list to one folder, and as a JSON
 * object parser it reads one object into a BinaryImage through its builder. Its static helpers do
 * integer scaling, resource text lookup, required-boolean reads and mapping of platform codes 1 to
 * 6 to strings.
 */
package app.documents.adapters

import android.util.Base64
import android.util.JsonReader
import android.view.View
import android.widget.TextView
import collectionutil.ListItems
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import mapping.Mapper
import reportjson.JsonTransform
import reportmodel.BinaryImage
import reportmodel.Report
import settings.ValueStore

class DocumentJsonAdapters : Mapper, JsonTransform.ObjectParser {

    override fun apply(value: Any?): Any? {
        // The input must be a List, or this throws ClassCastException, and whatever pick returns
        // must be a DocumentsFolderUI or null.
        val folders = value as List<*>
        return ListItems.pick(folders) as DocumentsFolderUI?
    }

    override fun read(reader: JsonReader): Any? {
        val builder = BinaryImage.Builder()

        reader.beginObject()
        while (reader.hasNext()) {
            // Only uuid, name, size and baseAddress are read; any other key is skipped, so extra
            // fields leave the builder untouched and the loop still reaches the object's end
            // before endObject.
            when (reader.nextName()) {
                "uuid" -> builder.uuid = String(Base64.decode(reader.nextString(), Base64.NO_WRAP), Report.CHARSET)
                "name" -> builder.name = reader.nextString() ?: throw NullPointerException("Null name")
                "size" -> builder.size = reader.nextLong()
                "baseAddress" -> builder.baseAddress = reader.nextLong()
                else -> reader.skipValue()
            }
        }

        reader.endObject()
        return builder.build()
    }

    companion object {

        @JvmStatic
        fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // This multiplies before dividing, and the division truncates toward zero: value 7,
            // multiplier 3, divisor 2 and offset 1 give 21 / 2 = 10, plus 1 = 11. A zero divisor
            // throws ArithmeticException.
            return value * multiplier / divisor + offset
        }

        @JvmStatic
        fun setTextFromResource(view: View, resId: Int, textView: TextView) {
            textView.text = view.resources.getString(resId)
        }

        // Throws a NullPointerException naming the given field when the stored value is missing.
        @JvmStatic
        fun getNonNullBoolean(initialValue: ValueStore.Reader, fieldNumber: Int, fieldName: String): Boolean {
            val value: Boolean? = initialValue.getBoolean(fieldNumber)
            if (value == null) {
                throw NullPointerException("$fieldName must not be null")
            }
            return value
        }

        @JvmStatic
        fun platformValue(platform: Int): String {
            // Unknown codes throw NullPointerException, while platformName returns the text null
            // for them.
            return when (platform) {
                1 -> "android"
                2 -> "browser"
                3 -> "ios"
                4 -> "react-native"
                5 -> "flutter"
                6 -> "roku"
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun platformName(platform: Int): String {
            return when (platform) {
                1 -> "ANDROID"
                2 -> "BROWSER"
                3 -> "IOS"
                4 -> "REACT_NATIVE"
                5 -> "FLUTTER"
                6 -> "ROKU"
                else -> "null"
            }
        }

    }
}
