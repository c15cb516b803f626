package maps;

import java.util.Map;

/** Fills the tag-to-layout maps of the data binding mappers. */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * Puts firstTag (rest[0]) to firstLayoutId, then each following (layout id, tag) pair of rest,
     * in the order the mappers list them.
     */
    public static void putEntries(int firstLayoutId, Map<String, Integer> map, Object... rest) {
        // Throws if rest is empty or rest[0] is not a String; a repeated tag keeps its last layout
        // id.
        map.put((String) rest[0], firstLayoutId);
        // With rest = (tagA, 5, tagB), tagB maps to 5; an unpaired trailing id is ignored.
        for (int i = 1; i + 1 < rest.length; i += 2) {
            map.put((String) rest[i + 1], (Integer) rest[i]);
        }
    }

    /** The stream type a stream item's view type (2, 3, 4) stands for, as the translate call names it. */
    public static String postType(int type) {
        return type == 3 ? "STREAM_TYPE_ASSIGNMENT" : type == 4 ? "STREAM_TYPE_ASSESSMENT" : "STREAM_TYPE_ANNOUNCEMENT";
    }

    /** The word for a stream item's view type, e.g. in "The announcement was translated". */
    public static String toDisplayText(int type) {
        return type == 3 ? "assignment" : type == 4 ? "assessment" : "announcement";
    }
}
