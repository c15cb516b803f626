package descriptors

/**
 * A member of a declaration container.
 */
interface MemberItem
