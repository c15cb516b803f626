/*
 * The kinds of section a RoomsSectionModel can have; STREAMS is its default.
 */
package app.rooms.model

enum class RoomsSectionType {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAMS,
    CLASS_INFO,
    LOGIN,
    BEHAVIOR
}
