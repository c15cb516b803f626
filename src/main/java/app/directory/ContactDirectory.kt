/*
 * One page of contacts; the page index and page size both default to 1.
 */
package app.directory

class ContactDirectory(
    val pageIndex: Int = 1,
    val pageSize: Int = 1,
    val directory: List<Contact> = emptyList()
)
