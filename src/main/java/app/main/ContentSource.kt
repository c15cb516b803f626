/*
 * A closed set of content origins that all carry a class id; only the thread variant also carries
 * a thread id.
 */
package app.main

sealed class ContentSource {
    abstract val classId: String

    class ThreadSource(override val classId: String, val threadId: String) : ContentSource()

    class ClassSource(override val classId: String) : ContentSource()

    class ResourceSource(override val classId: String) : ContentSource()
}
