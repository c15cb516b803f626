/*
 * Returns its argument as is; the MemberItem cast throws on null or any other type.
 */
package selection.identity

import descriptors.MemberItem

object SelectMemberIdentity : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val item = p1 as MemberItem
        return item
    }
}
