package app.rooms.model

/**
 * name and icon are Ints, defaulting to 0; type defaults to STREAMS.
 */
data class RoomsSectionModel(
    val name: Int = 0,
    val icon: Int = 0,
    val type: RoomsSectionType = RoomsSectionType.STREAMS,

    ) {
    // The default tabs give the type first, then the icon slot.
    constructor(type: RoomsSectionType, icon: Int) : this(0, icon, type)
}
