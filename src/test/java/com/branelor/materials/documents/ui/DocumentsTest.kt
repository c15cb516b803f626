package com.branelor.materials.documents.ui

import android.app.DownloadManager
import android.content.Intent
import android.os.Environment
import android.view.View
import app.documents.adapters.FileViewHolder
import app.models.SectionType
import app.rooms.model.RoomsSectionType
import com.branelor.classwork.ui.ClassworkListTest
import com.branelor.clevelansc.R
import com.branelor.media.pages.ui.PagesTest
import config.AppConfig
import java.io.File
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

/** The documents section: folders and files from the stand-in, breadcrumbs, the preview and the download. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    @Test
    fun foldersOpenAlongTheCrumbsAndAFileIsPreviewedAndDownloaded() {
        val activity = AppRun.startMainActivity().get()
        val documents = PagesTest.openSection(activity, 101L, 1017L, SectionType.DOCUMENTS, R.id.documentsFragment) as DocumentsFragment
        fun rows() = documents.adapter.currentList.map { it.name }
        fun row(position: Int): View {
            AppRun.waitUntil { documents.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
            return documents.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun crumbs() = documents.binding.tabLayout.run { (0 until tabCount).map { getTabAt(it)!!.text.toString() } }
        assertTrue(AppRun.waitUntil { rows().isNotEmpty() })
        assertEquals(listOf("Handbooks", "Bell schedule"), rows())

        row(0).performClick()
        assertTrue(AppRun.waitUntil { rows() == listOf("Handbooks", "Student handbook") })
        assertEquals(listOf("", "Handbooks"), crumbs())
        documents.binding.tabLayout.getTabAt(0)!!.select()
        assertTrue(AppRun.waitUntil { rows() == listOf("Handbooks", "Bell schedule") })
        assertEquals(listOf(""), crumbs())

        val base = System.getProperty(AppConfig.SERVER_URL_PROPERTY)!!
        row(1).performClick()
        val preview = AppRun.screen<DocumentPreviewFragment>(activity)
        assertEquals("https://docs.google.com/viewerng/viewer?url=$base/files/bell-schedule.pdf",
            shadowOf(preview.binding.webView).lastLoadedUrl)

        shadowOf(activity.application).grantPermissions(*PermissionsManager.PERMISSIONS)
        preview.binding.toolbar.menu.performIdentifierAction(R.id.menu_more, 0)
        AppRun.screen<DocumentsBottomSheetDialog>(activity).requireView().findViewById<View>(R.id.button_download_file).performClick()
        val download = AppRun.screen<DownloadFileDialog>(activity)
        val request = shadowOf(shadowOf(download.downloadManager).getRequest(download.downloadId))
        assertEquals("$base/files/bell-schedule.pdf", request.uri.toString())
        val destination = File(request.destination.path!!)
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bell schedule.pdf"), destination)

        // The system's download manager fetches the file from the stand-in into the app's storage and reports it.
        destination.parentFile!!.mkdirs()
        java.net.URL(request.uri.toString()).openStream().use { input -> destination.outputStream().use { input.copyTo(it) } }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.downloadId))
        AppRun.idle()
        assertTrue(destination.readText().startsWith("%PDF"))
        assertEquals(activity.getString(R.string.success_file_download), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aClassMaterialOpensItsDetails() {
        val activity = ClassworkListTest.openSectionOfClass("c-1", RoomsSectionType.MATERIALS)
        val documents = AppRun.screen<DocumentsFragment>(activity)
        assertTrue(AppRun.waitUntil { documents.adapter.currentList.map { it.name } == listOf("Biology 9", "Lab safety.pdf") })

        // The file's options: the sheet of a class material offers its details.
        ClassworkListTest.layOut(activity)
        (documents.binding.recyclerView.findViewHolderForAdapterPosition(1) as FileViewHolder).binding.optionsButton.performClick()
        AppRun.screen<DocumentsBottomSheetDialog>(activity).requireView().findViewById<View>(R.id.button_view_details).performClick()
        val details = AppRun.screen<DocumentDetailsFragment>(activity)
        assertTrue(AppRun.waitUntil { AppRun.visibleTexts(details.requireView()).containsAll(listOf("Lab safety.pdf", "220 KB", "Dana Park")) })
    }


    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
