package feature.flags

/**
 * Tells whether something is ready; [a] answers the check.
 */
abstract class ReadinessCheck {
    /**
     * Subclasses define the check. There is no default answer.
     */
    abstract fun a(): Boolean
}
