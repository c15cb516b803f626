/*
 * Resource kinds an Association can point to, with an unspecified default.
 */
package domain.chat

enum class AssociationType {
    RESOURCE_TYPE_UNSPECIFIED,
    RESOURCE_TYPE_ASSIGNMENT
}
