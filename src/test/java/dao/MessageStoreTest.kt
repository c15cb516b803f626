/*
 * Tests the messages DAO of an in-memory Room MessagesListDB. Messages are upserted, read per
 * thread as a flow and returned with their sender's participant. JUnit builds a new instance for
 * each test, so each test gets an empty database, which @After closes. Main-thread queries are
 * allowed because runBlocking runs the DAO calls on the test thread.
 */
package dao

import android.app.Application
import androidx.room.Room
import chat.entity.AssociationEntity
import chat.entity.MessageEntity
import chat.entity.ParticipantEntity
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The local message store of the message thread: MessagesListDB_Impl and ChatDaoImpl. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageStoreTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MessagesListDB::class.java)
        .allowMainThreadQueries().build()
    private val store = db.messagesDao()

    @After
    fun close() = db.close()

    /**
     * Every message shares the same timestamp and fixed fields, so two messages differ only by id,
     * thread, text and sender.
     */
    private fun message(id: String, thread: String, text: String, sender: String = "u1") =
        MessageEntity(0, id, "b-$id", thread, text, "2026-12-01T10:00:00Z", emptyList(), AssociationEntity(),
            1, sender, false, "", null, "TEXT")

    @Test
    fun threadShowsItsOwnMessagesWithTheirSenders() = runBlocking {
        // The participant's userId equals the default sender "u1", and the test expects messages
        // from u1 to carry Dana.
        store.upsertParticipants(listOf(ParticipantEntity(id = "p1", firstName = "Dana", lastName = "Park", userId = "u1")))
        store.upsertMessages(listOf(message("m1", "t1", "Hello class"), message("m2", "t2", "Other thread")))

        // first() takes the flow's current emission and stops collecting.
        val thread = store.observeMessages("t1").first()

        assertEquals(listOf("Hello class"), thread.map { it.message?.content })
        assertEquals("Dana", thread.single().participant?.firstName)
    }

    @Test
    fun resentMessageReplacesTheStoredOneAndDeletingRemovesIt() = runBlocking {
        store.upsertMessages(listOf(message("m1", "t1", "draft")))
        // Same id "m1" upserted again; one row with "sent" is expected, not two.
        store.upsertMessages(listOf(message("m1", "t1", "sent")))

        assertEquals(listOf("sent"), store.observeMessages("t1").first().map { it.message?.content })

        // The row that markMessageRead returns is deleted; afterwards the same call returns null,
        // which shows the row is gone.
        store.deleteMessage(store.markMessageRead("m1")!!.message!!)
        assertNull(store.markMessageRead("m1"))
    }
}
