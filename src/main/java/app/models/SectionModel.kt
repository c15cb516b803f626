package app.models

/**
 * The type defaults to SETTINGS; scrollToId is the only field that can change after creation.
 */
data class SectionModel(
    val id: Long = 0,
    val name: String = "",
    val icon: String = "",
    val sectionFilters: List<FilterModel> = emptyList(),
    val features: List<String> = emptyList(),
    val forms :String = "",
    val type: SectionType = SectionType.SETTINGS,
    val position: Int = 0,
    var scrollToId: Long = 0) {
    // A feed section read as a feed selection result: the feed itself and its filters.
    val selectedFeed: SectionModel get() = this
    val filters: List<FilterModel> get() = sectionFilters
}
