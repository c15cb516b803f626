package feature.flags

import rp.a_2

@Suppress("DEPRECATION")
class NeverReady : a_2() {
    /**
     * Constant false, so a() always reports not ready.
     */
    private val ready = false
    override fun a() = ready
}
