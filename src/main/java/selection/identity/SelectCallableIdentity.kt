/*
 * Returns its argument as is; the CallableMember cast throws on null or any other type.
 */
package selection.identity

import descriptors.CallableMember

object SelectCallableIdentity : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val m = p1 as CallableMember
        return m
    }
}
