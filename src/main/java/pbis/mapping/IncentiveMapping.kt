package pbis.mapping

import app.dto.IncentiveDto
import behavior.dto.PbisIncentive

/** Incentives as the behavior screens use them; missing fields become empty or zero. */
fun List<IncentiveDto>.toIncentives(): List<PbisIncentive> = map {
    // A missing value becomes 0, so it reads the same as a real 0. Missing texts become "".
    PbisIncentive(
        id = it.incentiveId.orEmpty(),
        title = it.title.orEmpty(),
        value = it.value ?: 0,
        type = it.type.orEmpty(),
        icon = it.iconUrl.orEmpty(),
        createdAt = it.createdAt.orEmpty(),
    )
}
