package app.constraint

class StartConstraint : androidx.constraintlayout.widget.a_2() {

    /**
     * Attaches this constraint's start edge to the start edge of the view with the given id.
     */
    fun connectToStart(viewId: Int) {
        // 6 is the START anchor
        e(viewId, 6)
    }
}
