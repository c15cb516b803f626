package app.constraint

class StartConstraint : androidx.constraintlayout.widget.ConstraintSet() {

    /**
     * Attaches the start edge of the view with the given id to the parent's start edge.
     */
    fun connectToStart(viewId: Int) {
        // 6 is the START anchor and 0 the parent id
        connect(viewId, 6, 0, 6)
    }
}
