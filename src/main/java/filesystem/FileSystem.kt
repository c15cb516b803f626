/*
 * Contract for opening, creating, deleting, moving and sizing files; reads return okio Source
 * streams and writes or appends return okio Sink streams, imported here as Reader and Writer.
 */
package filesystem

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import okio.Source as Reader
import okio.Sink as Writer

/**
 * Abstraction over the file operations used to read, write and manage files.
 */
interface FileSystem {
    @Throws(FileNotFoundException::class)
    fun openReader(file: File): Reader

    @Throws(FileNotFoundException::class)
    fun openWriter(file: File): Writer

    @Throws(FileNotFoundException::class)
    fun openAppender(file: File): Writer

    @Throws(IOException::class)
    fun createFile(file: File)

    fun deleteFile(file: File)
    fun moveFile(from: File, to: File)
    fun exists(file: File): Boolean
    fun fileLength(file: File): Long

    /**
     * An empty companion gives callers a target for companion extension members.
     */
    companion object
}
