package mapper

import app.badges2.Badge
import app.badges2.BadgeType
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

/**
 * Reads badge counts from the badges API and builds the commands of the badges socket.
 */
class BadgeMapper {

    /**
     * [badges] is the AWSJSON text of getUserBadges: an object of class ids, each holding an
     * object of badge types ("stream", "messages", ...) and their counts. Unknown types and
     * unreadable text are skipped.
     */
    fun mapBadgesFromResponse(badges: Any?): List<Badge> {
        // Text that is null, unparsable or not an object gives an empty list instead of an
        // exception.
        val json = parseObject(badges?.toString()) ?: return emptyList()
        return json.entrySet().flatMap { (classId, types) ->
            if (!types.isJsonObject) return@flatMap emptyList<Badge>()
            // A class whose value is not an object yields nothing; e.g. {"c1":{"stream":3}} gives
            // one badge for class "c1" with count 3, provided some BadgeType is named stream in
            // any case.
            types.asJsonObject.entrySet().mapNotNull { (type, count) ->
                toBadge(classId, type, count)
            }
        }
    }

    /**
     * The subscribe command for badge updates of [userId], authorized with [token] for [host].
     */
    fun mapSubscribeCommand(
        clientId: String,
        userId: String?,
        token: String?,
        host: String,
        subscriptionId: UUID
    ): String {
        // The dollar signs are escaped so the GraphQL variables stay literal instead of becoming
        // Kotlin templates.
        val query = "subscription onBadgeUpdate(\$user_id: String!, \$client_id: String!) " +
            "{ onBadgeUpdate(user_id: \$user_id, client_id: \$client_id) " +
            "{ __typename badge_type badges class_id client_id user_id } }"
        val data = JsonObject().apply {
            addProperty("query", query)
            add("variables", JsonObject().apply {
                addProperty("user_id", userId)
                addProperty("client_id", clientId)
            })
        }
        val command = JsonObject().apply {
            addProperty("id", subscriptionId.toString())
            addProperty("type", "start")
            add("payload", JsonObject().apply {
                // data goes in as a JSON string, not as a nested object.
                addProperty("data", data.toString())
                add("extensions", JsonObject().apply {
                    add("authorization", JsonObject().apply {
                        addProperty("host", host)
                        addProperty("Authorization", token)
                    })
                })
            })
        }
        return Gson().toJson(command)
    }

    /**
     * The badge a subscription frame carries: its payload's data object with a class id, a
     * badge type and the count (in "count", "total_badges" or the AWSJSON "badges"). Null when
     * the frame has none.
     */
    fun mapBadgeFromSubscriptionMessage(content: String): Badge? {
        val frame = parseObject(content) ?: return null
        val data = frame.getAsJsonObject("payload")?.getAsJsonObject("data") ?: return null
        // Takes the first object-valued field of data, whatever its name.
        val update = data.entrySet().firstOrNull { it.value.isJsonObject }?.value?.asJsonObject
            ?: return null
        // class_id and badge_type must be primitives; a numeric class_id is read as its digits.
        val classId = update.get("class_id")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
        val type = update.get("badge_type")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
        // The count comes from "count", else "total_badges", else this badge type's entry in the
        // "badges" JSON text.
        val count = update.get("count") ?: update.get("total_badges")
            ?: parseObject(update.get("badges")?.takeIf { it.isJsonPrimitive }?.asString)?.get(type)
        return toBadge(classId, type, count)
    }

    private fun toBadge(classId: String, type: String, count: JsonElement?): Badge? {
        // Types match enum names ignoring case; an unknown type gives null.
        val badgeType = BadgeType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }
            ?: return null
        // A missing, null or non-numeric count becomes 0, so the badge is still made; asInt
        // truncates, e.g. 2.7 gives 2.
        val value = count?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asInt ?: 0
        return Badge(count = value, classId = classId, badgeType = badgeType)
    }

    private fun parseObject(text: String?): JsonObject? = try {
        // Gson's parse errors are RuntimeExceptions, so malformed text gives null.
        text?.let { JsonParser.parseString(it) }?.takeIf { it.isJsonObject }?.asJsonObject
    } catch (e: RuntimeException) {
        null
    }
}
