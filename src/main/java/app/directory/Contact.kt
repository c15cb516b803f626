/*
 * Holds one directory entry as a serializable value. Its equality and hash use only id, fullName,
 * title, email, phoneNumber, avatar and link, so first, last, department and filterColor never
 * affect comparisons.
 */
package app.directory

import java.io.Serializable
import java.util.Objects

class Contact (
    val id: Long = 0,
    val avatar: String = "",
    var first: String = "",
    var last: String = "",
    val fullName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val link: String = "",
    val title: String = "",
    val department: String = "",
    val filterColor: String = ""
): Serializable {
    /**
     * Requires the exact same runtime class, so a subclass instance never equals a Contact.
     * Leaving out the mutable first and last keeps equality stable when they are edited.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((javaClass != other?.javaClass)) return false
        val contact = other as Contact
        return (id == contact.id) &&
                (fullName == contact.fullName) &&
                (title == contact.title) &&
                (email == contact.email) &&
                (phoneNumber == contact.phoneNumber) &&
                (avatar == contact.avatar) &&
                (link == contact.link);
    }

    /**
     * Hashes the same seven fields that equals compares, so equal contacts share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, fullName, title, email, phoneNumber, avatar, link)
    }
}
