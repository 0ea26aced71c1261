/*
 * Saves a Conversation by passing it to ChatDbManager.INSTANCE. A null argument fails the
 * Intrinsics check before any database call.
 */
package app.conversation;

import app.chat.data.ChatDbManager;

import kotlin.jvm.internal.Intrinsics;

import io.message.chat.db.model.Conversation;

public final class ConversationKt {

    /**
     * 通过ChatDbManager保存Conversation
     */
    public static final void saveConversation(Conversation conversation) {
        Intrinsics.checkNotNullParameter(conversation, "<this>");
        ChatDbManager.INSTANCE.insertConversation(conversation);
    }
}
