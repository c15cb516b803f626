/*
 * Reads one getUserBadges object from an Apollo ResponseReader, taking the six values in the order
 * of GetUserBadgesObject.FIELDS and passing them by position to its constructor.
 */
package app.badges

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object GetUserBadgesObjectMapper : Function1<ResponseReader, GetUserBadgesQuery.GetUserBadgesObject> {

  override fun invoke(reader: ResponseReader): GetUserBadgesQuery.GetUserBadgesObject {
    // The !! on indexes 0, 3 and 5 throws if __typename, client_id or user_id comes back null;
    // badges, class_id and total_badges may be null.
    val appletResponse = GetUserBadgesQuery.GetUserBadgesObject(
      reader.readString(GetUserBadgesQuery.GetUserBadgesObject.FIELDS[0])!!,
      reader.readCustomType<Any>(GetUserBadgesQuery.GetUserBadgesObject.FIELDS[1] as ResponseField.CustomTypeField),
      reader.readString(GetUserBadgesQuery.GetUserBadgesObject.FIELDS[2]),
      reader.readString(GetUserBadgesQuery.GetUserBadgesObject.FIELDS[3])!!,
      reader.readInt(GetUserBadgesQuery.GetUserBadgesObject.FIELDS[4]),
      reader.readString(GetUserBadgesQuery.GetUserBadgesObject.FIELDS[5])!!
    )
    return appletResponse
  }
}
