/*
 * Sends instant messages through the Rong IM client as private-conversation sends. Text, strings,
 * content providers and command messages are wrapped into a private Message by sendToConversation
 * and then go through sendMessage2. Db-model messages are converted and handed to sendMessage2
 * directly, while sendPrivate uses the client it is given and reports only a success flag.
 * sendMessage2 asks ProviderRegistry.shouldHandle which sent status to store on attach and whether
 * a successful send is stored again, and it writes to ChatDbManager only when insertion is
 * requested. The $default methods fill in omitted arguments from a bitmask.
 */
package app.im;

import app.conversation.MessageExtKt;
import app.chat.data.ChatDbManager;

import app.message.content.SummaryProvider;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageKt {

    /**
     * Default bridge: bit 2 of the mask drops onError and bit 4 drops onSuccess, so a mask of 6
     * sends with neither callback; storage stays requested because sendText passes true.
     */
    public static /* synthetic */ void sendText$default(TextMessage textMessage, String targetId, Function1 onError, Function1 onSuccess, int i, Object obj) {
        if ((i & 2) != 0) {
            onError = null;
        }
        if ((i & 4) != 0) {
            onSuccess = null;
        }
        sendText(textMessage, targetId, onError, onSuccess);
    }

    public static /* synthetic */ void sendString$default(String text, String targetId, Function1 onError, Function1 onSuccess, int i, Object obj) {
        if ((i & 2) != 0) {
            onError = null;
        }
        if ((i & 4) != 0) {
            onSuccess = null;
        }
        sendString(text, targetId, onError, onSuccess);
    }

    /**
     * Bit 1 restores insertMessage to true and bit 2 restores skipAttached to false; bits 4 and 8
     * null the callbacks. A mask of 12 keeps both flags as passed and sends with no callbacks.
     */
    public static /* synthetic */ void sendMessage2$default(Message message, boolean insertMessage, boolean skipAttached, Function1 onError, Function1 onSuccess, int i, Object obj) {
        if ((i & 1) != 0) {
            insertMessage = true;
        }
        if ((i & 2) != 0) {
            skipAttached = false;
        }
        if ((i & 4) != 0) {
            onError = null;
        }
        if ((i & 8) != 0) {
            onSuccess = null;
        }
        sendMessage2(message, insertMessage, skipAttached, onError, onSuccess);
    }

    /**
     * Here bit 1 is insertMessage (default true) and bits 2 and 4 null onError and onSuccess, so a
     * mask of 7 requests storage and sends without callbacks.
     */
    public static /* synthetic */ void sendDbMessage$default(io.message.chat.db.model.Message message, boolean insertMessage, Function1 onError, Function1 onSuccess, int i, Object obj) {
        if ((i & 1) != 0) {
            insertMessage = true;
        }
        if ((i & 2) != 0) {
            onError = null;
        }
        if ((i & 4) != 0) {
            onSuccess = null;
        }
        sendDbMessage(message, insertMessage, onError, onSuccess);
    }

    public static /* synthetic */ void sendContent$default(SummaryProvider summaryProvider, String targetId, Function1 onError, Function1 onSuccess, int i, Object obj) {
        if ((i & 2) != 0) {
            onError = null;
        }
        if ((i & 4) != 0) {
            onSuccess = null;
        }
        sendContent(summaryProvider, targetId, onError, onSuccess);
    }

    /**
     * Unlike the text bridges, bit 2 here restores insertMessage to true, and the callbacks move
     * to bits 4 and 8.
     */
    public static /* synthetic */ void sendCommand$default(CommandMessage commandMessage, String targetId, boolean insertMessage, Function1 onError, Function1 onSuccess, int i, Object obj) {
        if ((i & 2) != 0) {
            insertMessage = true;
        }
        if ((i & 4) != 0) {
            onError = null;
        }
        if ((i & 8) != 0) {
            onSuccess = null;
        }
        sendCommand(commandMessage, targetId, insertMessage, onError, onSuccess);
    }

    /**
     * Reports through one optional callback: true with the message on success, false on error. It
     * stores nothing locally and does not consult ProviderRegistry.
     */
    public static final void sendPrivate(RongIMClient $this$sendPrivate, String targetId, MessageContent content, Function2<? super Boolean, ? super Message, Unit> callback) {
        Intrinsics.checkNotNullParameter($this$sendPrivate, "<this>");
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        Intrinsics.checkNotNullParameter(content, "content");
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        final Function2<? super Boolean, ? super Message, Unit> resultBlock = callback;
        // 构建回调对象，处理成功与失败两种情况
        IRongCallback.ISendMessageCallback sendCallback = new IRongCallback.ISendMessageCallback() {
            // The attach stage is ignored, so the callback is invoked only from onSuccess and
            // onError.
            @Override
            public void onAttached(Message sentMessage) {
            }

            @Override
            public void onSuccess(Message sentMessage) {
                Function2<? super Boolean, ? super Message, Unit> block = resultBlock;
                if (block != null) {
                    block.invoke(true, sentMessage);
                }
            }

            @Override
            public void onError(Message sentMessage, RongIMClient.ErrorCode code) {
                Function2<? super Boolean, ? super Message, Unit> block = resultBlock;
                if (block != null) {
                    block.invoke(false, sentMessage);
                }
            }
        };
        // 调用融云 SDK 发送消息
        $this$sendPrivate.sendMessage(message, null, null, sendCallback);
    }

    /**
     * When the provider is not also a MessageContent the send is dropped and neither onError nor
     * onSuccess is called; otherwise storage is requested.
     */
    public static final void sendContent(SummaryProvider $this$sendContent, String targetId, Function1<? super Message, Unit> onError, Function1<? super Message, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter($this$sendContent, "<this>");
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        // 仅接受同时为融云 MessageContent 的内容
        if (!($this$sendContent instanceof MessageContent)) {
            return;
        }
        sendToConversation(targetId, (MessageContent) $this$sendContent, true, onError, onSuccess);
    }

    /**
     * Trace with insertMessage true and skipAttached false. If shouldHandle is false, onAttached
     * marks the message SENT and stores it, and onSuccess only runs the callback. If shouldHandle
     * is true, the message is stored as attached and stored again after success. A failed send is
     * stored in both cases. With insertMessage false the callbacks still run, but nothing is
     * written.
     */
    public static final void sendMessage2(Message $this$sendMessage, boolean insertMessage, boolean skipAttached, Function1<? super Message, Unit> onError, Function1<? super Message, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter($this$sendMessage, "<this>");
        // 构建回调：onAttached 在未跳过时入库；onSuccess 触发回调，仅对需处理的消息入库；onError 触发回调并入库
        final Function1<? super Message, Unit> errorBlock = onError;
        final boolean shouldInsert = insertMessage;
        final boolean shouldSkipAttached = skipAttached;
        final Function1<? super Message, Unit> successBlock = onSuccess;
        IRongCallback.ISendMessageCallback callback = new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                // Returning here also skips the SENT marking, so with skipAttached true only the
                // success or error path can store the message.
                if (message == null || shouldSkipAttached) {
                    return;
                }
                // Types whose renderer does not hide the bubble are stored as SENT already at
                // attach; handled types keep the status the attached message carries.
                if (!ProviderRegistry.companion.shouldHandle(message.getContent())) {
                    message.setSentStatus(Message.SentStatus.SENT);
                }
                saveToDatabase(message);
            }

            @Override
            public void onSuccess(Message message) {
                Function1<? super Message, Unit> block = successBlock;
                if (block != null) {
                    block.invoke(message);
                }
                // Unhandled types stop here because onAttached already covered them, unless
                // skipAttached was set.
                if (message == null || !ProviderRegistry.companion.shouldHandle(message.getContent())) {
                    return;
                }
                saveToDatabase(message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode code) {
                Function1<? super Message, Unit> block = errorBlock;
                if (block != null) {
                    block.invoke(message);
                }
                // The error callback receives the message even when it is null; only the store is
                // guarded.
                if (message == null) {
                    return;
                }
                saveToDatabase(message);
            }

            // Single gate for all three stages: with insertMessage false nothing reaches
            // ChatDbManager.
            private final void saveToDatabase(Message message) {
                if (!shouldInsert) {
                    return;
                }
                // ChatDbManager's default for its second parameter: observers are notified.
                ChatDbManager.INSTANCE.insertMessage(MessageExtKt.toLocalMessage(message), true);
            }
        };
        // 调用融云 SDK 发送消息
        RongIMClient.getInstance().sendMessage($this$sendMessage, null, null, callback);
    }

    /**
     * Converts a db-model message into a Rong Message and sends it with the attach stage enabled.
     */
    public static final void sendDbMessage(io.message.chat.db.model.Message $this$sendDbMessage, boolean insertMessage, Function1<? super Message, Unit> onError, Function1<? super Message, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter($this$sendDbMessage, "<this>");
        // 转为融云 Message 后调用 sendMessage2，不跳过 onAttached 阶段
        Message message = MessageExtKt.toRongMessage($this$sendDbMessage);
        sendMessage2(message, insertMessage, false, onError, onSuccess);
    }

    /**
     * Commands are stored on request, and a "Call_Chat" command is stored regardless of the flag.
     * areEqual is null-safe, so a command with a null name follows insertMessage alone.
     */
    public static final void sendCommand(CommandMessage $this$sendCommand, String targetId, boolean insertMessage, Function1<? super Message, Unit> onError, Function1<? super Message, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter($this$sendCommand, "<this>");
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        // 需要入库或消息名为"Call_Chat"时，均执行入库
        sendToConversation(targetId, $this$sendCommand, insertMessage || Intrinsics.areEqual($this$sendCommand.getName(), "Call_Chat"), onError, onSuccess);
    }

    public static final void sendText(TextMessage $this$sendText, String targetId, Function1<? super Message, Unit> onError, Function1<? super Message, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter($this$sendText, "<this>");
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        sendToConversation(targetId, $this$sendText, true, onError, onSuccess);
    }

    /**
     * Every target built here is a private conversation.
     */
    public static final void sendToConversation(String targetId, MessageContent content, boolean insertMessage, Function1<? super Message, Unit> onError, Function1<? super Message, Unit> onSuccess) {
        // 构建融云消息对象，类型为私聊，并通过 sendMessage2 发送
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        // Fails with a NullPointerException if obtain returns null instead of passing null on to
        // sendMessage2.
        Intrinsics.checkNotNullExpressionValue(message, "obtain(targetId, Conversation.ConversationType.PRIVATE, content)");
        sendMessage2(message, insertMessage, false, onError, onSuccess);
    }

    public static final void sendString(String text, String targetId, Function1<? super Message, Unit> onError, Function1<? super Message, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        // Wraps the raw string in a new TextMessage, so it behaves like sendText with storage
        // requested.
        sendToConversation(targetId, new TextMessage(text), true, onError, onSuccess);
    }

}
