/*
 * Declares AppLegacyShim as a Pagination subclass with no members of its own.
 */
package app.legacy.shim

import paging.Pagination

class AppLegacyShim : Pagination()
