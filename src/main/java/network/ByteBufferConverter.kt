package network

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import java.nio.Buffer

class ByteBufferConverter(val kind: Int) : ResourceTranscoder<GifDrawable, ByteArray> {

    override fun transcode(resource: Resource<GifDrawable>, options: Options): Resource<ByteArray> {

        return resource.get().buffer.asReadOnlyBuffer().let { buffer ->
            // The backing array is reused only when it is accessible and spans the whole buffer
            val hasSafeArray = !buffer.isReadOnly && buffer.hasArray()
            // The array is used directly only when it starts at offset 0 and the buffer covers all
            // of it. Otherwise limit() bytes are copied into a new array.
            val bytes = if (hasSafeArray && buffer.arrayOffset() == 0 && buffer.limit() == buffer.array().size) {
                buffer.array()
            } else {
                val copy = buffer.asReadOnlyBuffer()
                val result = ByteArray(copy.limit())
                (copy as Buffer).position(0)
                copy.get(result)
                result
            }

            BytesResource(bytes)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 5 reports the simple class name of ResourceTranscoder. Any other value
            // falls back to the default text.
            5 -> ResourceTranscoder::class.java.simpleName
            else -> super.toString()
        }
    }
}
