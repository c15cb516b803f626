/*
 * Classifies an attachment by matching a mime type or file extension string against each
 * constant's list of accepted values. Each constant keeps its strings in extensions. The companion
 * lookup scans the constants in declaration order and falls back to UNDEFINED when nothing
 * matches.
 */
package app.attachments.model

/**
 * Enumeration of different types of attachments available
 */
enum class AttachmentFileType(vararg types: String) {
    UNDEFINED(""),
    PDF("pdf", "application/pdf"),
    DOC(
        "doc",
        "docx",
        "application/msword",
        "pages",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/x-iwork-pages-sffpages"
    ),
    PRESENTATION(
        "ppt",
        "pptx",
        "application/mspowerpoint",
        "application/powerpoint",
        "application/vnd.ms-powerpoint",
        "application/x-mspowerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    ),
    SPREADSHEET(
        "xls",
        "xlsx",
        "application/vnd.ms-exapplication/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/excel",
        "application/vnd.ms-excel",
        "application/x-excel",
        "application/x-msexcel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "csv",
        "numbers",
        "text/csv"
    ),
    IMAGE(
        "jpeg",
        "png",
        "jpg",
        "gif",
        "image/jpeg",
        "image/png",
        "image/jpg",
        "image/gif"
    ),
    SPECIAL(
        "eps",
        "svg",
        "image/svg+xml",
        "application/postscript"
    ),
    LINK("link");

    /**
     * Keeps the vararg strings in the order they were declared. Lookups test exact, case-sensitive
     * membership in this list, so callers lowercase the value first.
     */
    val extensions: List<String> = listOf(*types)

    companion object {
        /**
         * Helper function used to determine the file type based on the value passed
         * @param fileType mime type or extension to be used for the lookup
         */
        fun fromMimeType(fileType: String): AttachmentFileType? {
            // Returns the first constant whose list contains the value, so a string shared by two
            // constants resolves to the earlier one. For example, "docx" gives DOC and "image/png"
            // gives IMAGE. "txt" matches nothing and gives UNDEFINED, so the result is never null.
            return values().firstOrNull {
                fileType in it.extensions
            } ?: UNDEFINED
        }
    }
}
