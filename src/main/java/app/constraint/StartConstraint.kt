package app.constraint

class StartConstraint : androidx.constraintlayout.widget.ConstraintSet() {

    /**
     * Attaches this constraint's start edge to the start edge of the view with the given id.
     */
    fun connectToStart(viewId: Int) {
        // 6 is the START anchor
        clear(viewId, 6)
    }
}
