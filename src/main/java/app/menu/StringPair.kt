/*
 * Holds a nullable key and value. MenuPage uses it as its filter.
 */
package app.menu

class StringPair(
    val key: String? = null,
    val value: String? = null,
)
