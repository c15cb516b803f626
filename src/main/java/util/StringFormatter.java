package util;

/** Builds the messages of the data binding mappers: a fixed text followed by a value. */
public final class StringFormatter {

    private StringFormatter() {
    }

    /** The message followed by the value, as the generated mappers concatenate them. */
    public static String format(String message, Object value) {
        // This uses string concatenation, so a null message or value appears as "null".
        return message + value;
    }

    /** Same as format. */
    public static String concat(String message, Object value) {
        return message + value;
    }
}
