/*
 * Writes school and section records through OrganizationDao and turns small integer codes into
 * names. The two suspend functions insert each parent entity, then its children, and return the
 * parent-insert ids in input order. The other functions are pure: a list-hash combiner, a
 * StringBuilder appender, and three code-to-name lookups that differ in their code sets and in
 * what an unknown code yields.
 */
package network.utils

import app.db.organization.OrganizationDao
import app.school.cache.SchoolEntityInsert
import app.school.cache.SectionEntityInsert

suspend fun resolveTimestamps(organizationDao: OrganizationDao, schools: List<SchoolEntityInsert>): List<Long> {

    organizationDao.getSchools()

    // Each school is inserted before its sections, and the id from insertSchool goes into the
    // result; empty input returns an empty list.
    return schools.map { schoolsEntityList ->
        val sectionId = organizationDao.insertSchool(schoolsEntityList.schoolEntity)
        organizationDao.insertSchools(schoolsEntityList.sections)
        sectionId

    }
}

suspend fun resolveAllTimestamps(organizationDao: OrganizationDao, items: List<SectionEntityInsert>): List<Long> {

    // Only the id from insertSection is returned; results of the filter inserts are
    // discarded.
    return items.map { sectionEntityList ->
        val sectionId = organizationDao.insertSection(sectionEntityList.section)

        sectionEntityList.filters.map {
            organizationDao.insertFilter(it)

        }
        sectionId
    }
}

fun hashWithOffset(list: List<*>, offset: Int, multiplier: Int): Int {
    // Int overflow wraps silently; e.g. hash 10, offset 3, multiplier 31 gives (10 + 3) * 31 =
    // 403.
    return (list.hashCode() + offset) * multiplier
}

fun appendParts(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    // Text is added after whatever the builder already holds, and a null argument is written as
    // the four characters null.
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

/**
 * Codes 1 to 6 map to POST, GET, HEAD, PUT, DELETE and PATCH; any other code, such as 0 or 7,
 * throws NullPointerException.
 */
fun httpMethodName(method: Int): String {
    if (method == 1) {
        return "POST"
    }
    if (method == 2) {
        return "GET"
    }
    if (method == 3) {
        return "HEAD"
    }
    if (method == 4) {
        return "PUT"
    }
    if (method == 5) {
        return "DELETE"
    }
    if (method != 6) {
        throw NullPointerException()
    }
    return "PATCH"
}

/**
 * An unknown reason returns the literal text "null", not a null reference.
 */
fun runReasonToString(reason: Int): String {
    if (reason == 1) {
        return "INITIALIZE"
    }
    if (reason == 2) {
        return "SWITCH_TO_SOURCE_SERVICE"
    }
    if (reason == 3) {
        return "DECODE_DATA"
    }
    return "null"
}

/**
 * Codes 1 to 4 map to names; any other status gives the text "null".
 */
fun responseStatusToString(status: Int): String {
    if (status == 1) {
        return "OK"
    }
    if (status == 2) {
        return "TRANSIENT_ERROR"
    }
    if (status == 3) {
        return "FATAL_ERROR"
    }
    if (status == 4) {
        return "INVALID_PAYLOAD"
    }
    return "null"
}

/**
 * Same table as httpMethodName, but an unknown code returns the text "null" instead of throwing.
 */
fun httpMethodToString(method: Int): String {
    if (method == 1) {
        return "POST"
    }
    if (method == 2) {
        return "GET"
    }
    if (method == 3) {
        return "HEAD"
    }
    if (method == 4) {
        return "PUT"
    }
    if (method == 5) {
        return "DELETE"
    }
    if (method == 6) {
        return "PATCH"
    }
    return "null"
}
