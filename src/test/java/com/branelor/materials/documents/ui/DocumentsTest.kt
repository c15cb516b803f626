/*
 * Robolectric tests that drive the documents section of the main activity against a local server,
 * which is started once before the class and stopped after it. Two tests reach the section through
 * PagesTest.openSection and wait for the root listing. The third opens a class's materials through
 * ClassworkListTest.openSectionOfClass. Assertions read three things: the adapter's current names
 * (rows), the tab layout used as breadcrumbs (crumbs), and the on-screen texts. The download check
 * stands in for the system download manager: it copies the file itself and then broadcasts
 * completion.
 */
package com.branelor.materials.documents.ui

import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import app.documents.adapters.FileViewHolder
import app.models.SectionType
import app.rooms.model.RoomsSectionType
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import com.branelor.media.pages.ui.PagesTest
import config.AppConfig
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import permissions.PermissionsManager
import testsupport.AppRun

/** The documents section: folders and files from the stand-in, breadcrumbs, the file sheet, download, preview, search and details. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    /**
     * Opens a folder and closes it again, then previews the root file and tries each option on its
     * sheet. Every expected link is built from the server base URL read from the system property.
     */
    @Test
    fun foldersShowTheirCountsAndOpenAlongTheCrumbsAndAFileIsPreviewedAndDownloaded() {
        val activity = AppRun.startMainActivity().get()
        val documents = openDocuments(activity)
        val screen = documents.requireView()
        // waitUntil's result is ignored here, so a row that never binds fails at the !! below
        // rather than at an assertion.
        fun row(position: Int): View {
            AppRun.waitUntil { documents.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
            return documents.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // The folders count their items as the server does; the root crumb names the section.
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(screen).containsAll(listOf("Handbooks", "1 item", "Permission slips", "2 items", "Bell schedule", "48 KB")) })
        assertEquals(listOf("Documents"), crumbs(documents))

        AppRun.tapText(screen, "Permission slips")
        // Inside a folder, the list's first entry repeats the folder's name, followed by its two
        // files, which matches the "2 items" count shown at the root.
        assertTrue(AppRun.waitUntil { rows(documents) == listOf("Permission slips", "Field trip form", "Photo release") })
        assertEquals(listOf("Documents", "Permission slips"), crumbs(documents))
        // The toolbar's up button closes the folder.
        (0 until documents.binding.toolbar.childCount).map(documents.binding.toolbar::getChildAt).first { it is ImageButton }.performClick()
        assertTrue(AppRun.waitUntil { rows(documents) == ROOT })
        assertEquals(listOf("Documents"), crumbs(documents))

        // A file row opens its preview, whose options sheet sends, downloads or copies the file's link.
        val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!
        // Position 2 is "Bell schedule", the only file in ROOT; the two rows before it are
        // folders.
        row(2).performClick()
        val preview = AppRun.screen<DocumentPreviewFragment>(activity)
        // The preview loads the file's server URL through the viewer, with the URL appended as it
        // is.
        assertEquals("https://docs.google.com/viewerng/viewer?url=$base/files/bell-schedule.pdf",
            shadowOf(preview.binding.webView).lastLoadedUrl)
        shadowOf(activity.application).grantPermissions(*PermissionsManager.PERMISSIONS)
        preview.binding.toolbar.menu.performIdentifierAction(R.id.menu_more, 0)
        val sheet = AppRun.screen<DocumentsBottomSheetDialog>(activity).requireView()
        // A document from the school section offers Send, Download and Copy link; compare a class
        // material's sheet below, which offers Download and View details.
        assertEquals(listOf("Bell schedule", "48 KB", "Send", "Download", "Copy link"), AppRun.visibleTexts(sheet))
        AppRun.tapText(sheet, "Copy link")
        assertEquals("$base/files/bell-schedule.pdf", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())
        AppRun.tapText(sheet, "Send")
        // nextStartedActivity takes the chooser that Send started; the wrapped intent carries the
        // file URL as its text.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("$base/files/bell-schedule.pdf", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        AppRun.tapText(sheet, "Download")
        val download = AppRun.screen<DownloadFileDialog>(activity)
        assertEquals(listOf("Bell schedule.pdf", "Cancel"), AppRun.visibleTexts(download.requireView()))
        // The shadow download manager keeps each enqueued request, looked up here by the id the
        // dialog received.
        val request = shadowOf(shadowOf(download.downloadManager).getRequest(download.downloadId))
        assertEquals("$base/files/bell-schedule.pdf", request.uri.toString())
        val destination = File(request.destination.path!!)
        // The file is saved under the public Downloads directory, named by its display name plus
        // ".pdf".
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bell schedule.pdf"), destination)

        // The system's download manager fetches the file from the stand-in into the app's storage and reports it.
        destination.parentFile!!.mkdirs()
        // Robolectric's download manager fetches nothing. The test reads the URL itself, writes
        // the destination, marks the request successful and broadcasts completion with the same
        // id; the dialog then reports success.
        java.net.URL(request.uri.toString()).openStream().use { input -> destination.outputStream().use { input.copyTo(it) } }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.downloadId))
        AppRun.idle()
        // The "%PDF" header shows that the bytes written came from the server, not an empty file.
        assertTrue(destination.readText().startsWith("%PDF"))
        assertEquals(activity.getString(R.string.success_file_download), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSearchListsTheMatchingFilesAndTheRootCrumbGoesBack() {
        val activity = AppRun.startMainActivity().get()
        val documents = openDocuments(activity)
        val screen = documents.requireView()
        AppRun.tapText(screen, "Search")
        fun search(text: String) {
            documents.searchView.setQuery(text, false)
            // setQuery with submit false only changes the text. Advancing the paused main looper
            // by 900 ms runs whatever the change posted with a delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        }
        search("zzz")
        // A query that matches nothing empties the list and shows the no-documents message.
        assertTrue(AppRun.waitUntil { rows(documents).isEmpty() && AppRun.visibleTexts(screen).contains(activity.getString(R.string.no_documents_error)) })
        search("bell")
        assertTrue(AppRun.waitUntil { rows(documents) == listOf("Bell schedule") })
        assertTrue(AppRun.visibleTexts(screen).containsAll(listOf("Bell schedule", "48 KB")))
        assertTrue(!AppRun.visibleTexts(screen).contains(activity.getString(R.string.no_documents_error)))

        // Tab 0 is the root crumb; tapping it leaves the search and restores the root listing.
        documents.binding.tabLayout.getTabAt(0)!!.view.performClick()
        assertTrue(AppRun.waitUntil { rows(documents) == ROOT })
    }

    @Test
    fun aClassMaterialOpensItsDetails() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.MATERIALS)
        val documents = AppRun.screen<DocumentsFragment>(activity)
        // In a class's materials, the root entry is the class's name, followed by its one file.
        assertTrue(AppRun.waitUntil { rows(documents) == listOf("Biology 9", "Lab safety.pdf") })
        assertEquals(listOf("Biology 9"), crumbs(documents))

        // The file's options: the sheet of a class material offers its details.
        ClassworkListTest.layOut(activity)
        (documents.binding.recyclerView.findViewHolderForAdapterPosition(1) as FileViewHolder).binding.optionsButton.performClick()
        val sheet = AppRun.screen<DocumentsBottomSheetDialog>(activity).requireView()
        assertEquals(listOf("Lab safety.pdf", "220 KB", "Download", "View details"), AppRun.visibleTexts(sheet))
        AppRun.tapText(sheet, "View details")
        val details = AppRun.screen<DocumentDetailsFragment>(activity)
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(details.requireView()).containsAll(listOf("Lab safety.pdf", "File size", "220 KB", "Uploaded by", "Dana Park")) })
    }

    private fun openDocuments(activity: com.branelor.app.main.activity.MainActivity): DocumentsFragment {
        // The cast fails if the screen at the documents destination is not a DocumentsFragment.
        val documents = PagesTest.openSection(activity, 101L, 1017L, SectionType.DOCUMENTS, R.id.documentsFragment) as DocumentsFragment
        // Waiting for ROOT means every test starts from the fully loaded root listing.
        assertTrue(AppRun.waitUntil { rows(documents) == ROOT })
        return documents
    }

    /**
     * Compares names only, so the tests do not depend on item types or sizes.
     */
    private fun rows(documents: DocumentsFragment) = documents.adapter.currentList.map { it.name }

    private fun crumbs(documents: DocumentsFragment) = documents.binding.tabLayout.run { (0 until tabCount).map { getTabAt(it)!!.text.toString() } }

    companion object {
        /**
         * The root listing in server order: two folders, then the one file.
         */
        val ROOT = listOf("Handbooks", "Permission slips", "Bell schedule")

        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
