package app.badges

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

// Reads the resetBadgeCount object from the response
val ResetBadgeCountReader : (reader: ResponseReader) -> ResetBadgeCountMutation.ResetBadgeCount = { _reader: ResponseReader ->
    ResetBadgeCountMutation.ResetBadgeCount(typename = _reader.readString(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[0]) as String,
            badgeType = _reader.readString(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[1]) as String,
            badges = _reader.readCustomType<Any>(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[2] as ResponseField.CustomTypeField),
            classId = _reader.readString(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[3]) as String,
            clientId = _reader.readString(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[4]) as String,
            userId = _reader.readString(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[5]) as String)
}
