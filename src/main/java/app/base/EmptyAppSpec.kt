/*
 * A Pagination subclass adding no members, so it keeps Pagination's behaviour unchanged.
 */
package app.base

import paging.Pagination


class EmptyAppSpec : Pagination() {

}
