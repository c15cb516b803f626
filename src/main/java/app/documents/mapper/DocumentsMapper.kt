/*
 * Converts document provider models into UI models: toUi builds one file entry, localizing its
 * size and creation date and deriving its extension and full name, while toFolderUi wraps a
 * possibly null folder and maps its assets and one level of sub-folders through toUi. The object
 * keeps no state, so the calls need no order.
 */
package app.documents.mapper

import app.ui.AppUtils
import app.documents.model.DocumentFolder
import extensions.orZero
import locale.AppLocale
import logging.DebugLogger
import com.branelor.materials.documents.provider.domain.DocumentsFile
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import java.io.File
import java.text.NumberFormat

object DocumentsMapper {

    /**
     * fileFullName uses only the given fileExtension, so "report" with "pdf" gives "report.pdf",
     * while an empty extension leaves the name unchanged even though fileExtension then falls back
     * to the name's own suffix.
     */
    fun toUi(
        file: DocumentsFile
    ): DocumentsFileUI = DocumentsFileUI(
        url = file.url,
        fileName = file.fileName,
        // Localizes the number in a size such as "1.5 MB"; the raw text is kept if it does not parse
        fileSize = file.fileSize.let { size ->
            try {
                // The number before the first space is reformatted in the default locale and the
                // rest is appended as the unit. For example, "1234.5 MB" becomes "1,234.5 MB" in a
                // US locale, and the default format keeps at most three fraction digits, so
                // "1.23456 MB" becomes "1.235 MB".
                val unit = size.substringAfter(delimiter = " ")
                NumberFormat.getInstance().run {
                    format(size.substringBefore(delimiter = " ").toDouble()) + " $unit"
                }
            } catch (error: NumberFormatException) {
                DebugLogger.logError(error.message.orEmpty())
                error.printStackTrace()
                size
            }
        },
        createdAt = AppUtils.formatDateWithPattern(file.createdAt, AppLocale.getInstance().getDatePattern()),
        updatedAt = file.updatedAt,
        fileExtension = file.fileExtension.takeIf { it.isNotEmpty() } ?: File(file.fileName).extension,
        fileFullName = "${file.fileName}${".${file.fileExtension}".takeIf { file.fileExtension.isNotEmpty() } ?: ""}",
        mimeType = file.mimeType,
        mimeGroup = file.mimeGroup,
        owner = OwnerUI(
            arn = file.owner.arn,
            avatar = file.owner.avatar,
            name = file.owner.name,
            email = file.owner.email
        ),
        groups = file.groups
    ).also { mappedFile ->
        mappedFile.icon = file.icon
        // icon and id are assigned on the built object rather than passed to its constructor.
        mappedFile.id = file.id
    }

    /**
     * A null folder yields an empty name and empty file and sub-folder lists, with id and index
     * passed through orZero. Sub-folders get their files and index but not their own sub-folders.
     */
    fun toFolderUi(
        folder: DocumentFolder?
    ): DocumentsFolderUI = DocumentsFolderUI(
        id = folder?.documentId.orZero(),
        name = folder?.name.orEmpty(),
        files = folder?.assets?.map { asset ->
            toUi(asset)
        } ?: emptyList(),
        subFolders = folder?.folders?.map { subFolder ->
            DocumentsFolderUI(
                id = subFolder.documentId,
                name = subFolder.name.orEmpty(),
                files = subFolder.assets.map { asset ->
                    toUi(asset)
                },
                index = subFolder.index.orZero()
            )
        } ?: emptyList(),
        index = folder?.index.orZero()
    )
}
