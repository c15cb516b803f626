package mapping

import mapper.BadgeMapper
import provider.ProviderHolder

/**
 * Hands out a new [BadgeMapper] on every get(); one shared factory instance serves every caller.
 */
class BadgeMapperFactory : ProviderHolder<BadgeMapper> {
    /**
     * Builds a new BadgeMapper per call, so callers never share one.
     */
    override fun get(): BadgeMapper = BadgeMapper()

    object InstanceHolder {
        @JvmField
        val INSTANCE: BadgeMapperFactory = BadgeMapperFactory()
    }
}
