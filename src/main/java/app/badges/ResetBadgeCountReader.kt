package app.badges

import w2.q_2
import app.json.k_2

// Reads the resetBadgeCount object from the response
val ResetBadgeCountReader : (reader: k_2) -> ResetBadgeCountMutation.ResetBadgeCount = { _reader: k_2 ->
    ResetBadgeCountMutation.ResetBadgeCount(typename = _reader.a(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[0]) as String,
            badgeType = _reader.a(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[1]) as String,
            badges = _reader.c(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[2] as q_2.d_2),
            classId = _reader.a(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[3]) as String,
            clientId = _reader.a(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[4]) as String,
            userId = _reader.a(ResetBadgeCountMutation.ResetBadgeCount.FIELDS[5]) as String)
}
