package app.documents.api

import app.documents.model2.DocumentDto
import app.documents.model2.ParentDirectoryDto
import lu.a0_2
import nu.f_2
import nu.s_2

/**
 * Paths here are relative, so they resolve against the client's base URL.
 */
interface DirectoryApi    {

    @f_2("directories/{directory_id}.json")
    suspend fun getDirectory(
        @s_2("directory_id") directoryId: String
    ): a0_2<ParentDirectoryDto>

    /**
     * Reads the metadata of a single file node, not its content.
     */
    @f_2("inodes/{file_id}/info.json")
    suspend fun getFileInfo(
        @s_2("file_id") fileId: String
    ): a0_2<DocumentDto>
}
