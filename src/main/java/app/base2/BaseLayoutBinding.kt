/*
 * BaseLayoutBinding is a Pagination subclass that adds no members.
 */
package app.base2

import paging.Pagination

class BaseLayoutBinding : Pagination()
