/*
 * Carries the generic List<String?> type so Gson can deserialize string lists.
 */
package app.chat

import com.google.gson.reflect.TypeToken

class StringListTypeToken() : TypeToken<List<String?>?>() {

}
