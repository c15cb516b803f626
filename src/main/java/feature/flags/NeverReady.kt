/*
 * Subclasses ReadinessCheck so that its a() always returns false.
 */
package feature.flags

@Suppress("DEPRECATION")
class NeverReady : ReadinessCheck() {
    private val ready = false
    override fun a() = ready
}
