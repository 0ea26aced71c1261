package com.dalvario.vivi.im.content

import app.message.content.MessageContentManager
import app.message.content.MessageSummaryKt
import app.message.convert.MessageContentConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FriendMessageTest {

    /** A friend request card as it arrives, answered, stored and read back for the chat and the conversation list. */
    @Test
    fun requestCardKeepsItsAnswerThroughStorage() {
        val received = FriendMessage("""{"userId":"42","shipId":"7","status":"0","content":"Hi, let's be friends"}""".toByteArray())
        assertTrue(received.isRequest)
        assertFalse(received.isFriend || received.isRefused)

        received.status = "2"
        MessageContentManager.shared.registerClasses(listOf(FriendMessage::class.java))
        val converter = MessageContentConverter()
        val stored = converter.deserialize(converter.serialize(received)) as FriendMessage
        assertTrue(stored.isRefused)
        assertFalse(stored.isRequest)
        assertEquals("7", stored.shipId)
        assertEquals("Hi, let's be friends", MessageSummaryKt.summaryOf(stored).toString())

        // What the relay carries decodes to the same card.
        val relayed = FriendMessage(stored.encode())
        assertEquals("42", relayed.userId)
        assertTrue(relayed.isRefused)
    }
}
