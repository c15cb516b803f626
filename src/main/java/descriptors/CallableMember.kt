package descriptors

/**
 * A member that can be called: a function or a property.
 */
interface CallableMember : MemberItem
