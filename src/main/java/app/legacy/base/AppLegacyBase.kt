/*
 * Declares AppLegacyBase as a Pagination subclass with no members of its own.
 */
package app.legacy.base

import paging.Pagination

class AppLegacyBase : Pagination()
