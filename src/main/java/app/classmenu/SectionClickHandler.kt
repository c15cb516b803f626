package app.classmenu

/** Receives a tap on a row of the class section menu (the row binding's view model). */
interface SectionClickHandler {
    /**
     * section is the model of the tapped row, not its position.
     */
    fun onSectionClick(section: ClassSectionMenuUI)
}
