package common

import kotlin.math.abs

/**
 * The points a redeemable reward costs; rewards may carry their cost as a negative incentive
 * value, and the list shows it as a plain number.
 */
fun toRewardValue(value: Int): Int = abs(value)
