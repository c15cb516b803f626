/*
 * Converts a staff directory response into a ContactDirectory page. toPageModel gathers members
 * from the response's three lists and maps each one through toItemModel. It takes the page index
 * and size from createPageInfo, which the class inherits from Pagination. The extension inside the
 * class lets code holding a mapper call the conversion directly on a nullable response.
 */
package app.news.mapping

import app.directory.Contact
import app.directory.ContactDirectory
import paging.Pagination
import staff.StaffDirectoryResponse
import staff.StaffMemberResponse
import utils.parseId

class NewsMapper : Pagination() {

    /** The page model of a directory response; the loaders call it on the response. */
    fun StaffDirectoryResponse?.toPageModel(pageIndex: Int): ContactDirectory = toPageModel(this, pageIndex)

    companion object {

        // A null response, or one whose three lists are all null, yields a page with an empty
        // list. Members keep the order directory, then directories, then results, and duplicates
        // are not removed.
        fun toPageModel(response: StaffDirectoryResponse?, pageIndex: Int): ContactDirectory {
            val items = mutableListOf<Contact>()

            response?.directory?.forEach {
                items.add(toItemModel(it))
            }

            response?.directories?.forEach {
                items.add(toItemModel(it))
            }

            response?.results?.forEach {
                items.add(toItemModel(it))
            }

            // The item count passed here is the total gathered from all three lists, not from any
            // one of them.
            createPageInfo(
                response?.meta,
                items.size,
                pageIndex
            ).let {
                return ContactDirectory(
                    pageIndex = it.pageIndex,
                    pageSize = it.pageSize,
                    directory = items
                )
            }
        }

        fun toItemModel(member: StaffMemberResponse): Contact = with(member) {
            // Without a given last name, everything after the first space is used. With no space,
            // indexOf gives -1, so the whole name becomes the last name: "Cher" gives "Cher" for
            // both first and last, while "Ann Lee Smith" gives "Ann" and "Lee Smith".
            return Contact(
                id = id.parseId(),
                avatar = avatar.orEmpty(),
                // Without a given first name, the part of the full name before the first space is used
                first = first ?: fullName.orEmpty().substringBefore(" "),
                last = last ?: fullName.orEmpty().substring(fullName.orEmpty().indexOf(" ") + 1),
                fullName = fullName.orEmpty(),
                email = email.orEmpty(),
                phoneNumber = phoneNumber.orEmpty(),
                link = link.orEmpty(),
                title = title.orEmpty(),
                department = department.orEmpty(),
                filterColor = filterColor.orEmpty()
            )
        }
    }
}
