/*
 * These tests exercise the Room chat database directly. Each test gets a fresh in-memory
 * ChatDatabaseManager, writes through its chatDao, and reads back through the DAO queries and a
 * paging source. The database is closed after each test. save and saveConversation fill only the
 * fields the queries sort, filter or count on. The last test covers summaryOf, which turns a
 * message's content into preview text.
 */
package app.message

import android.text.Spanned
import android.text.style.ReplacementSpan
import androidx.paging.PagingSource
import androidx.room.Room
import app.message.content.MessageSummaryKt
import io.message.chat.db.manager.ChatDatabaseManager
import io.message.chat.db.model.Conversation
import io.message.chat.db.model.Message
import io.rong.imlib.model.Message.MessageDirection
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatStorageTest {
    /**
     * allowMainThreadQueries lets the test call the DAO on its own thread without Room's
     * main-thread check failing.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChatDatabaseManager::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.chatDao

    @After
    fun close() = db.close()

    /**
     * Each message's text is m followed by its id, so content checks can tell which row came back.
     */
    private fun save(id: Int, target: String, sentTime: Long, received: Boolean = true, read: Boolean = false) {
        val message = Message().apply {
            messageId = id
            targetId = target
            this.sentTime = sentTime
            messageDirection = if (received) MessageDirection.RECEIVE else MessageDirection.SEND
            isRead = read
            content = TextMessage.obtain("m$id")
        }
        runBlocking { dao.insertMessage(message) }
    }

    private fun saveConversation(target: String, top: Boolean = false, temp: Boolean = false) {
        val conversation = Conversation().apply {
            targetId = target
            isTop = top
            isTemp = temp
        }
        runBlocking { dao.insertConversation(conversation) }
    }

    /** One load of the conversation list, made again, as a Pager would, when a write invalidated the source. */
    private fun conversations(temp: Boolean): List<Conversation> = runBlocking {
        var source: PagingSource<Int, Conversation>
        var page: PagingSource.LoadResult<Int, Conversation>
        do {
            source = dao.queryConversations(temp)
            // A Refresh with no key and a load size of 20 reads the first page from the start.
            page = source.load(PagingSource.LoadParams.Refresh(null, 20, false))
        } while (source.invalid)
        (page as PagingSource.LoadResult.Page).data
    }

    @Test
    fun messagesComeNewestFirstInPagesOfTwentyAndContinueBeforeTheOldestShown() {
        for (i in 1..25) save(i, "7", i.toLong())
        save(26, "8", 100)
        val first = runBlocking { dao.getMessages("7") }
        // Conversation 7's 25 messages come back newest first, 20 at a time: ids 25 down to 6.
        // Message 26 belongs to conversation 8 and is left out.
        assertEquals((25 downTo 6).toList(), first.map { it.messageId })
        // Loading before the oldest shown time, that of id 6, returns the remaining ids 5 down to
        // 1.
        val next = runBlocking { dao.queryMessagesBefore("7", first.last().sentTime) }
        assertEquals((5 downTo 1).toList(), next.map { it.messageId })
        assertEquals("m25", (first[0].content as TextMessage).content)

        runBlocking { dao.deleteMessages("7") }
        assertTrue(runBlocking { dao.getMessages("7") }.isEmpty())
        // Deleting conversation 7's messages leaves the max id at 26, since message 26 of
        // conversation 8 is still stored.
        assertEquals(26, runBlocking { dao.getMaxMessageId() })
    }

    @Test
    fun conversationListPutsPinnedFirstThenNewestAndCountsUnreadReceivedMessages() {
        saveConversation("a")
        saveConversation("b", top = true)
        saveConversation("c")
        saveConversation("t", temp = true)
        save(1, "a", 10)
        save(2, "a", 30, read = true)
        save(3, "b", 5, received = false)
        save(4, "c", 20)
        save(5, "c", 21)

        // Pinned b leads despite its only time of 5, then a with latest 30 comes before c with
        // latest 21.
        val list = conversations(false)
        assertEquals(listOf("b", "a", "c"), list.map { it.targetId })
        // Only received, unread messages count: b's one message was sent, one of a's two is read,
        // and both of c's are unread.
        assertEquals(listOf(0, 1, 2), list.map { it.unreadMessageCount })
        // a's row takes the time and content of its newest message, id 2, even though that message
        // is read.
        assertEquals(30L, list[1].sentTime)
        assertEquals("m2", (list[1].latestMessage as TextMessage).content)
        // Temporary conversations are listed only when temp rows are asked for.
        assertEquals(listOf("t"), conversations(true).map { it.targetId })

        runBlocking { dao.markMessagesRead("c") }
        runBlocking { dao.updateConversationTop(false, "b") }
        // After c is read and b unpinned, the order follows the latest time alone: a 30, c 21, b
        // 5.
        assertEquals(listOf("a" to 1, "c" to 0, "b" to 0), conversations(false).map { it.targetId to it.unreadMessageCount })

        runBlocking { dao.deleteConversation("a") }
        // getConversation returns null once the row is deleted.
        assertNull(runBlocking { dao.getConversation("a") })
    }

    @Test
    fun eachConversationPreviewsItsOwnLatestMessageWhenTwoShareASentTime() {
        saveConversation("a")
        saveConversation("b")
        // Both latest messages have sentTime 10, so each preview must come from its own
        // conversation and not from whichever row has that time.
        save(1, "a", 10)
        save(2, "b", 10)
        assertEquals(mapOf("a" to "m1", "b" to "m2"),
            conversations(false).associate { it.targetId to (it.latestMessage as TextMessage).content })
    }

    @Test
    fun summaryShowsTextNamesTheSenderAndMarksPhotos() {
        // Plain text is summarised as itself.
        assertEquals("hi", MessageSummaryKt.summaryOf(TextMessage.obtain("hi")).toString())
        // The whole [#${userName}] marker is replaced by nickName from the extra JSON.
        val named = TextMessage.obtain("[#\${userName}] sent a gift").apply { extra = """{"type":"4","nickName":"Ann"}""" }
        assertEquals("Ann sent a gift", MessageSummaryKt.summaryOf(named).toString())

        // A photo's summary ends with [Photo] and carries a ReplacementSpan over its first
        // character.
        val photo = MessageSummaryKt.summaryOf(ImageMessage("{}".toByteArray())) as Spanned
        assertTrue(photo.toString().endsWith("[Photo]"))
        assertTrue(photo.getSpans(0, 1, ReplacementSpan::class.java).isNotEmpty())
    }
}
