package network

import ag.h_2
import network.utils.w_2
import ng.c_2
import og.d_2
import java.nio.Buffer

class ByteBufferConverter(val kind: Int) : d_2, xp.a_2 {

    override fun b(resource: w_2<*>, options: h_2): w_2<*> {

        return (resource.get() as c_2).t.a.a.data.asReadOnlyBuffer().let { buffer ->
            // The backing array is reused only when it is accessible and spans the whole buffer
            val safeArray = if (!buffer.isReadOnly && buffer.hasArray()) {
                wg.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
            } else {
                null
            }
            // The array is used directly only when it starts at offset 0 and the buffer covers all
            // of it. Otherwise limit() bytes are copied into a new array.
            val bytes = if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.size) {
                buffer.array()
            } else {
                val copy = buffer.asReadOnlyBuffer()
                val result = ByteArray(copy.limit())
                (copy as Buffer).position(0)
                copy.get(result)
                result
            }

            kg.b_2(bytes)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 5 reports the simple class name of xp.a_2. Any other value falls back to
            // the default text.
            5 -> xp.a_2::class.java.simpleName
            else -> super.toString()
        }
    }
}
