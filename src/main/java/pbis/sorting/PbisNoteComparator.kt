package pbis.sorting

import behavior.dto.PbisNote

/**
 * Newest note first. createdAt is an ISO-8601 timestamp, whose text order is its time order;
 * notes with the same time keep a stable order by id.
 */
class PbisNoteComparator : Comparator<PbisNote> {
    /**
     * Descending text order puts later ISO-8601 times first. Equal times then go by ascending id.
     */
    override fun compare(a: PbisNote, b: PbisNote): Int =
        compareByDescending<PbisNote> { it.createdAt }.thenBy { it.id }.compare(a, b)
}
