/*
 * Names three stream item kinds plus an unspecified value.
 */
package app.stream.model

enum class StreamType {
    STREAM_TYPE_ANNOUNCEMENT,
    STREAM_TYPE_ASSIGNMENT,
    STREAM_TYPE_ASSESSMENT,
    STREAM_TYPE_UNSPECIFIED
}
