/*
 * Lists the badge kinds. Each takes a lowercase string, but without val that string is not stored
 * as a property.
 */
package app.badges2

enum class BadgeType(value: String) {
    STREAM("stream"),
    CLASSWORK("classwork"),
    MATERIALS("materials"),
    MESSAGES("messages"),
    BEHAVIOR("behavior"),
}
