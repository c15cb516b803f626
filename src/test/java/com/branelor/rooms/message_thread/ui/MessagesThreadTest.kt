/*
 * Exercises one chat thread end to end against AppRun's server. Ava signs in and thread t-3 is
 * opened, then each test sends, fails, reports, attaches or lists through the real screens. The
 * activity field is set by openThread, which every test calls first. thread, messages and contents
 * then read the fragment currently in the nav host and its adapter's list, pairing each message's
 * content with its status. Server-side checks go through asTeacher, which makes requests with the
 * teacher's credentials, and teacherMessages, which reads the thread's messages as stored.
 * setServerReachable switches the server off and on to produce failed sends.
 */
package com.branelor.rooms.message_thread.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import app.threads.ui.MessagesThreadAdapter
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.clevelansc.R
import com.branelor.image_editor.ChooseInputPhotoBottomSheetDialog
import com.branelor.image_editor.ImageEditorActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun
import java.io.File

/** A message thread opened from a thread link: reading and sending, failed sends, message options, pushed messages, attachments and members. */
@RunWith(RobolectricTestRunner::class)
class MessagesThreadTest {

    /**
     * Assigned only in openThread; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Looked up on every call and cast with as?, so it gives null while another screen is shown
     * instead of a stale fragment.
     */
    private fun thread() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)
        ?.childFragmentManager?.primaryNavigationFragment as? MessagesThreadFragment

    /**
     * filterNotNull drops null entries in the adapter list, and orEmpty gives an empty list when
     * no thread or list is shown.
     */
    private fun messages() = thread()?.adapter?.currentList?.filterNotNull().orEmpty()

    /**
     * Pairs each message's text with its status number, the form the sending tests compare
     * against.
     */
    private fun contents() = messages().map { it.content to it.status }

    /** Ava signs in; a notification's thread id opens the messages list, which goes straight on to the thread. */
    private fun openThread() {
        activity = AppRun.startMainActivity().get()
        assertTrue(AppRun.signIn(activity, "ava@maplevalley.example", "student123"))
        // The wait for a non-empty selected class id means sign-in has finished loading before the
        // thread is navigated to.
        assertTrue(AppRun.waitUntil { activity.mainViewModel.classesRepository.selectedClass.value.content.id.isNotEmpty() })
        // The messages graph receives the thread id as the chatThreadId argument.
        activity.navController.navigate(R.id.messages_nav_graph, bundleOf("chatThreadId" to "t-3"))
        // The 20 second limit and the known history message ensure the thread has loaded its
        // earlier messages before any test acts.
        assertTrue(AppRun.waitUntil(20_000) {
            thread()?.view != null && contents().any { it.first == "Can I hand in the lab report on Friday?" }
        })
    }

    private fun send(text: String) {
        // Types into the sender box and clicks the text field's end icon, so the message goes the
        // same way as a user's send.
        val box = thread()!!.binding.senderBox
        box.findViewById<TextInputEditText>(R.id.messageEditText).setText(text)
        box.findViewById<TextInputLayout>(R.id.textInputLayout)
            .findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
    }

    /** The shown row of the message with this text. */
    private inline fun <reified T> row(content: String): T? {
        // Null when no thread is shown, which lets callers poll until the row exists.
        val list = thread()?.binding?.messagesList ?: return null
        // findViewHolderForAdapterPosition returns holders only for laid-out rows, so a row off
        // screen is not found and the result is null.
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it) }
            .filterIsInstance<T>().firstOrNull { holder ->
                when (holder) {
                    is MessagesThreadAdapter.SentMessageViewHolder -> holder.binding.message?.content == content
                    is MessagesThreadAdapter.MessageViewHolder -> holder.binding.message?.content == content
                    else -> false
                }
            }
    }

    @Test
    fun studentReadsTheThreadAndSendsAMessage() {
        openThread()
        // Only spaces: nothing is sent, the spaces stay in the box.
        send("   ")
        // Polling a condition that is never true just waits 1.5 seconds, giving a blank send time
        // to show up before the checks.
        AppRun.waitUntil(1500) { false }
        // The box still holds the spaces, so the send was refused rather than made and cleared.
        assertEquals("   ", thread()!!.binding.senderBox.findViewById<TextInputEditText>(R.id.messageEditText).text.toString())
        // Neither the local list nor the server may hold a blank message.
        assertTrue("messages: ${contents()}", contents().none { it.first.isBlank() } && teacherMessages().none { it.get("content").asString.isBlank() })
        send("Thank you, see you Friday")
        // Stored at once as sending (1), then marked sent (3) when the stand-in accepts it.
        assertTrue("messages: ${contents()}", AppRun.waitUntil(20_000) { ("Thank you, see you Friday" to 3) in contents() })
        // The stand-in's echo on the socket replaces the stored one.
        assertEquals(1, contents().count { it.first == "Thank you, see you Friday" })
        // The sent message must also be on screen, not only in the adapter's list.
        assertTrue(AppRun.waitUntil { "Thank you, see you Friday" in AppRun.visibleTexts(thread()!!.binding.messagesList) })
    }

    @Test
    fun aFailedSendShowsFailedAndIsDeletedOrResent() {
        openThread()
        // With the server unreachable, the next send fails.
        AppRun.setServerReachable(false)
        send("First try")
        // Status 2 is what a message reaches when its send fails, and its row then shows the
        // tap-to-send-again label checked below.
        assertTrue("messages: ${contents()}", AppRun.waitUntil(20_000) { ("First try" to 2) in contents() })
        // Waits for the failed message's row, then returns its holder; !! fails the test if the
        // row never appears.
        val failed = { text: String -> AppRun.waitUntil { row<MessagesThreadAdapter.SentMessageViewHolder>(text) != null }
            row<MessagesThreadAdapter.SentMessageViewHolder>(text)!! }
        assertEquals(activity.getString(R.string.tap_to_send_again_label), failed("First try").binding.statusText.text.toString())

        // The warning icon offers delete and resend.
        val sheet = {
            AppRun.idle()
            thread()!!.childFragmentManager.findFragmentByTag(MessageFailedBottomSheetDialog::class.simpleName) as MessageFailedBottomSheetDialog
        }
        // The error icon opens the failed-message sheet, tagged with its class's simple name.
        failed("First try").binding.errorIcon.performClick()
        AppRun.tapText(sheet().requireView(), "Delete message")
        // Delete removes the failed message from the local list.
        assertTrue(AppRun.waitUntil { contents().none { it.first == "First try" } })
        // The sheet is dismissed explicitly after the delete.
        sheet().dismiss()

        send("Second try")
        // The server becomes reachable again only after this second send has failed, so the resend
        // is what succeeds.
        assertTrue(AppRun.waitUntil(20_000) { ("Second try" to 2) in contents() })
        AppRun.setServerReachable(true)
        failed("Second try").binding.errorIcon.performClick()
        AppRun.tapText(sheet().requireView(), "Send again")
        // Resent, the message reaches status 3 once the server accepts it.
        assertTrue("messages: ${contents()}", AppRun.waitUntil(20_000) { ("Second try" to 3) in contents() })
        val received = teacherMessages().map { it.get("content").asString }
        // Only the resent text reaches the server; the deleted first try never does.
        assertTrue(received.toString(), "Second try" in received && "First try" !in received)
    }

    @Test
    fun aPushedMessageAppearsAndIsReportedThenItsFlagRemoved() {
        openThread()
        // The thread listens on its socket once it is open.
        assertTrue(AppRun.waitUntil { thread()!!.viewModel.messagesRepository.socketsByThreadId.containsKey("t-3") })
        // A fixed 1.5 second pause, made after the socket is registered, before the teacher posts.
        AppRun.waitUntil(1500) { false }
        // Posted as the teacher, with a delivery_id, the message reaches the student's open thread
        // with no action in the app.
        asTeacher("POST", "/rooms/v1/chat_threads/t-3/messages", """{"content":"Please bring your goggles","delivery_id":"d-goggles"}""")
        // The pushed message must appear in the local list within 20 seconds.
        assertTrue("messages: ${contents()}", AppRun.waitUntil(20_000) { contents().any { it.first == "Please bring your goggles" } })

        // Its options: a received message is reported on the report screen.
        val options = { text: String ->
            AppRun.waitUntil { row<MessagesThreadAdapter.MessageViewHolder>(text) != null }
            val holder = row<MessagesThreadAdapter.MessageViewHolder>(text)!!
            (thread()!!.childFragmentManager.findFragmentByTag(MessageOptionsBottomSheetDialog::class.simpleName) as? MessageOptionsBottomSheetDialog)?.dismissNow()
            holder.binding.messageBubble.performClick()
            holder.binding.bOptions.performClick()
            AppRun.idle()
            thread()!!.childFragmentManager.findFragmentByTag(MessageOptionsBottomSheetDialog::class.simpleName)!!.requireView()
                .findViewById<android.widget.TextView>(R.id.delete_message)
        }
        // The options lambda dismisses any options sheet already open, then clicks the bubble and
        // its options button. It returns the sheet's delete_message view, which for a received
        // message carries the report label.
        val report = options("Please bring your goggles")
        assertEquals(activity.getString(R.string.report_message), report.text.toString())
        report.performClick()
        val reportScreen = { activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment as? ReportMessageFragment }
        assertTrue(AppRun.waitUntil { reportScreen()?.view != null })
        // rb_bullyng is the radio id as the resources spell it. The send button is enabled only
        // after a reason and text are set, which the test waits for.
        reportScreen()!!.binding.rgReportMessages.check(R.id.rb_bullyng)
        reportScreen()!!.binding.etReport.setText("Unkind words in the class chat")
        assertTrue(AppRun.waitUntil { reportScreen()!!.binding.btnSendReport.isEnabled })
        AppRun.tapText(reportScreen()!!.requireView(), activity.getString(R.string.submit_report))

        // Sent, the report returns to the thread, where the message now shows as flagged.
        val goggles = { teacherMessages().first { it.get("content").asString == "Please bring your goggles" } }
        // Waits up to 20 seconds for the thread to be shown again and the message to be flagged in
        // the local list.
        assertTrue(AppRun.waitUntil(20_000) { thread()?.view != null && messages().any { it.content == "Please bring your goggles" && it.isFlagged } })
        // Its row shows the flag (the district's flagged_messages setting is on).
        val flagShown = { row<MessagesThreadAdapter.MessageViewHolder>("Please bring your goggles")?.binding?.flagIcon?.isShown == true }
        // The named argument passes the lambda as waitUntil's condition.
        assertTrue(AppRun.waitUntil(done = flagShown))
        // The server stores the chosen reason as REASON_TYPE_BULLYING and the typed text as
        // additional_info.
        assertEquals("REASON_TYPE_BULLYING", goggles().getAsJsonObject("flag_details").get("reason_type").asString)
        assertEquals("Unkind words in the class chat", goggles().getAsJsonObject("flag_details").get("additional_info").asString)

        // Its option now removes the flag.
        val remove = options("Please bring your goggles")
        // The same view in the options sheet now offers to remove the flag.
        assertEquals(activity.getString(R.string.question_remove_flag), remove.text.toString())
        remove.performClick()
        AppRun.idle()
        // Removal is confirmed in its own sheet, whose button carries the same label.
        AppRun.tapText((thread()!!.childFragmentManager.findFragmentByTag(RemoveMessageFlagBottomSheetDialog::class.simpleName) as RemoveMessageFlagBottomSheetDialog)
            .requireView(), activity.getString(R.string.question_remove_flag))
        // On the server, removing the flag clears flagged and drops flag_details altogether.
        assertTrue(AppRun.waitUntil(20_000) { !goggles().get("flagged").asBoolean })
        assertFalse(goggles().has("flag_details"))
        // The message shows unflagged: its option reports it again.
        assertTrue(AppRun.waitUntil(20_000) { messages().any { it.content == "Please bring your goggles" && !it.isFlagged } })
        assertTrue(AppRun.waitUntil { !flagShown() })
        // With the flag gone, the option is back to reporting.
        assertEquals(activity.getString(R.string.report_message), options("Please bring your goggles").text.toString())
    }

    @Test
    fun aPhotoFromTheImageEditorIsAttachedAndSent() {
        // The device knows the type of a .jpg file.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        openThread()
        // The add-attachment button opens a sheet found under the literal tag "javaClass".
        thread()!!.binding.senderBox.findViewById<View>(R.id.btnaddAttachment).performClick()
        AppRun.idle()
        val sheet = thread()!!.childFragmentManager.findFragmentByTag("javaClass") as AttachmentsBottomSheetDialog
        sheet.binding.actionImages.performClick()
        // nextStartedActivityForResult records the request, so its intent can launch the editor
        // here and its result can later be delivered under the same request.
        val edit = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImageEditorActivity::class.java.name, edit.intent.component?.className)

        // The image editor: a photo picked from the gallery and saved.
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, edit.intent).setup().get()
        // Idling lets the editor show its input-photo sheet before the sheet is looked up by its
        // class name.
        AppRun.idle()
        (editor.supportFragmentManager.findFragmentByTag(ChooseInputPhotoBottomSheetDialog::class.java.name) as ChooseInputPhotoBottomSheetDialog)
            .binding.galleryOption.performClick()
        // The gallery pick is only recorded; the test answers it with a JPEG it writes to the
        // cache directory.
        val pick = shadowOf(editor).nextStartedActivityForResult
        val picked = File(editor.cacheDir, "goggles.jpg")
        // A 40 by 30 bitmap compressed as JPEG at quality 90 gives a readable image file.
        picked.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The file's Uri comes back as the pick's data with RESULT_OK.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The crop view must load the picked image before saving.
        assertTrue(AppRun.waitUntil { editor.binding.cropImageView.imageUri != null })
        // Saving applies the crop overlay first (the cropped file replaces the picked one), then returns the images.
        editor.onSaveClicked()
        // If the first save already finished the editor, no crop was pending. Otherwise the test
        // waits for the image's uri to differ from the picked file's, then saves again to return
        // the images.
        if (!editor.isFinishing) {
            assertTrue(AppRun.waitUntil { editor.viewModel.images.value?.singleOrNull()?.uri?.let { it != Uri.fromFile(picked) } == true })
            editor.onSaveClicked()
        }
        // The editor's result code and intent are delivered to MainActivity as the answer to the
        // editor request recorded above.
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        // Uploaded to the stand-in, the photo joins the sender box when the sheet closes, and goes with the message.
        assertTrue(AppRun.waitUntil(20_000) { sheet.viewModel.selectedAttachmentLiveData.value != null })
        // Closing the sheet moves the uploaded photo into the sender box.
        sheet.binding.actionClose.performClick()
        assertTrue(AppRun.waitUntil { thread()!!.viewModel.selectedAttachments.value.orEmpty().size == 1 })
        send("Goggles photo")
        // The message with its attachment must be accepted by the server.
        assertTrue("messages: ${contents()}", AppRun.waitUntil(20_000) { ("Goggles photo" to 3) in contents() })
        val sent = teacherMessages().first { it.get("content").asString == "Goggles photo" }.getAsJsonArray("attachments")
        // The server keeps the attachment as image/jpeg, which relies on the jpg mapping
        // registered at the start of the test.
        assertEquals(sent.toString(), "image/jpeg", sent.single().asJsonObject.get("mime_type").asString)

        // The thread's files, from its attachments menu, and its members, from its title.
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)?.childFragmentManager?.primaryNavigationFragment }
        // The toolbar's attachments menu item opens the thread's file list.
        thread()!!.binding.mtoolbar.menu.performIdentifierAction(R.id.attachments_menu, 0)
        assertTrue(AppRun.waitUntil(20_000) {
            (screen() as? MessagesThreadAttachmentsFragment)?.attachmentsAdapter?.currentList?.map { it.mimeType } == listOf("image/jpeg")
        })
        // Each file shows its name.
        val name = (screen() as MessagesThreadAttachmentsFragment).attachmentsAdapter.currentList!!.single().fileName
        // A blank file name fails, and the name must appear on the screen.
        assertTrue(name, name.isNotBlank() && AppRun.waitUntil { name in AppRun.visibleTexts(screen()!!.requireView()) })
        activity.navController.navigateUp()
        // navigateUp returns to the thread, which must be shown again before its toolbar is
        // tapped.
        assertTrue(AppRun.waitUntil { thread()?.view != null })
        // Tapping the toolbar opens the members screen.
        thread()!!.binding.mtoolbar.performClick()
        assertTrue(AppRun.waitUntil { (screen() as? MessagesThreadMembersFragment)?.view != null })
        assertTrue(AppRun.waitUntil { "Dana Park" in AppRun.visibleTexts(screen()!!.requireView()) })
        // The teacher is listed as staff.
        val members = AppRun.visibleTexts(screen()!!.requireView())
        // The text right after the teacher's name is read as her member type; the waits above
        // ensure the name is present, so indexOf does not return -1.
        assertEquals(members.toString(), activity.getString(R.string.staff_type), members[members.indexOf("Dana Park") + 1])
    }

    @Test
    fun theAttachmentSheetOpensWithItsPickersEnabled() {
        openThread()
        AppRun.tap(thread()!!.binding.senderBox.findViewById(R.id.btnaddAttachment))
        // The attachment sheet uses the same literal tag as in the photo test.
        val sheet = thread()!!.childFragmentManager.findFragmentByTag("javaClass") as AttachmentsBottomSheetDialog
        assertTrue(AppRun.waitUntil { sheet.view?.isShown == true })
        // Nothing is attached yet: images, links, videos and documents can each be picked.
        with(sheet.binding) {
            // Each of the four pickers must be both shown and enabled while nothing is attached.
            for (picker in listOf(actionImages, actionLinks, actionVideo, actionDocuments)) {
                assertTrue("${picker.contentDescription} is not shown enabled", picker.isShown && picker.isEnabled)
            }
        }
    }

    /**
     * Every server-side read and post in this class is made with the teacher's credentials.
     */
    private fun asTeacher(method: String, path: String, body: String? = null) =
        AppRun.requestAs("dana.park@maplevalley.example", "teacher123", method, path, body)

    /** The thread's messages as the stand-in holds them. */
    private fun teacherMessages(): List<JsonObject> =
        JsonParser.parseString(asTeacher("GET", "/rooms/v1/chat_threads/t-3/messages?page_size=100"))
            .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppRun.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = AppRun.stopServer()
    }
}
