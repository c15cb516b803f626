/*
 * Builds 24-character hex ids from four zero-padded fields: 8 digits of Unix seconds, 6 of a
 * random machine value, 4 of a random process value and 6 of a rising counter.
 */
package app.chat.messagethread

import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.floor

object ObjectIdGenerator {
    private val machineId: Int = floor(Math.random() * 0x00FFFFFF).toInt()
    private val processId: Int = floor(Math.random() * Short.MAX_VALUE).toInt()
    private val counter = AtomicInteger(SecureRandom().nextInt())
    fun newObjectId(): String {
        val timestamp = (Date().time / 1000)
        // Masking keeps the low 24 bits, so even a negative start gives 0 to 0xFFFFFF.
        val counter = counter.andIncrement and 0x00FFFFFF

        val timestampString: String = java.lang.Long.toHexString(timestamp)
        val machineIdString: String = Integer.toHexString(machineId)
        val processIdString: String = Integer.toHexString(processId)
        val counterString: String = Integer.toHexString(counter)

        // Pads each field to its width: a counter of 0x1a becomes "00001a" in its six places.
        return "00000000".substring(
            startIndex = 0,
            endIndex = 8 - timestampString.length
        ) + timestampString + "000000".substring(
            startIndex = 0,
            endIndex = 6 - machineIdString.length
        ) + machineIdString + "0000".substring(
            startIndex = 0,
            endIndex = 4 - processIdString.length
        ) + processIdString + "000000".substring(
            startIndex = 0,
            endIndex = 6 - counterString.length
        ) + counterString
    }
}
