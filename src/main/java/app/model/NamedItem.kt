/*
 * A serializable name and id pair, where two NamedItem objects are equal when both id and name
 * match, and the hash uses the same pair.
 */
package app.model

import java.io.Serializable
import java.util.Objects

open class NamedItem(val name: String = "", val id: Long = 0) : Serializable {
    override fun equals(other: Any?): Boolean =
        if (other is NamedItem) other.id == id && other.name == name else false

    override fun hashCode(): Int = Objects.hash(id, name)
}
