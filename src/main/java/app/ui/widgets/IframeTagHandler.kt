/*
 * Html.TagHandler that reads the raw markup in charSequence while Html parsing runs. For each
 * iframe it appends the tag's src value to the output. It adds a bullet when the markup holds a
 * list that starts with a line break. tagStart[0] is a cursor into the raw text that is shared
 * across calls. It moves past each opening and closing iframe, so the next search finds the next
 * tag.
 */
package app.ui.widgets

import android.text.Editable
import android.text.Html
import org.xml.sax.XMLReader

/**
 * Appends the src of iframe tags to the output and adds a bullet for lists that start with a line break.
 */
class IframeTagHandler(val charSequence: CharSequence, val tagStart:IntArray) : Html.TagHandler {

    override fun handleTag(opening: Boolean, tag: String?, output: Editable, xmlReader: XMLReader) {
        if (tag == "iframe") {
            if (opening) {
                val realTag = "<${tag}"
                val startReal = charSequence.indexOf(realTag, tagStart.first())
                val endReal = startReal + realTag.length
                // One past the first '>' after the tag name, so the slice from endReal holds the
                // tag's attributes.
                val endIframeTag = charSequence.indexOf(">", endReal) + 1
                val iframeTagContent = charSequence.subSequence(endReal, endIframeTag).toString()
                val srcWithPart = iframeTagContent.split(" ").first { it.startsWith("src") }
                // Takes the text after the first '=' and strips the surrounding double quotes,
                // e.g. src="a.html" gives a.html.
                val src = srcWithPart.split("=")[1].trim('"')
                if (!src.isBlank())
                    output.append(" ").append(src)
                tagStart[0] = endIframeTag
            } else {
                val realTag = "</${tag}>"
                val pos = charSequence.indexOf(realTag, tagStart[0])
                tagStart[0] = pos + realTag.length
            }
        } else if (tag == "html" && charSequence.contains("<ul><li><br>") && opening) {
            // Runs once, on the opening html tag, so the bullet comes before any list content.
            output.append("\n\t\u2022")
        }
    }
}
