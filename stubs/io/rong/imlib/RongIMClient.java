/*
 * Replacement of the RongCloud IM client (4.x API) for this build: the real one needs its native library and
 * RongCloud's servers. It relays through the backend replacement (paths relative to the JVM system property
 * api.base.url, form POSTs, envelope {code,msg,data}, code "0" = success):
 *   connect(token)  -> im/connect (token) gives the user id and the connection's number; a refused token gives
 *   RC_CONN_TOKEN_INCORRECT;
 *   sendMessage     -> im/send (token, targetId, conversationType, objectName, content = the content's JSON); a
 *   message that already has a local id (a resend) keeps it;
 *   while connected, im/poll (token, connection) every 500 ms; each message is decoded with the content class
 *   registered for its object name (its constructor from byte[]) and handed to the receive listener; once another
 *   client connected as the same user the poll is refused and the status is KICKED_OFFLINE_BY_OTHER_CLIENT;
 *   getBlacklistStatus -> rongCloud/queryBlackUser of the current user.
 * Callbacks and listeners run on the main looper. Messages and conversations the client knows are kept in memory
 * per user id. Holds only the members the app calls.
 */
package io.rong.imlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    /** The relay's code for a poll of a connection that a later connect of the same user replaced. */
    private static final String KICKED = "31010";
    private static final Map<String, Class<? extends MessageContent>> CONTENT_TYPES = new HashMap<>();
    /** One daemon thread for every request, so sends and polls reach the relay in order. */
    private static final ScheduledExecutorService IO = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "rong-relay");
        thread.setDaemon(true);
        return thread;
    });

    private static Context context;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener connectionStatusListener;
    private static BroadcastReceiver networkReceiver;

    static {
        registerMessageType(Arrays.asList(TextMessage.class, ImageMessage.class, HQVoiceMessage.class, CommandMessage.class,
                CommandNotificationMessage.class, InformationNotificationMessage.class, RecallNotificationMessage.class));
    }

    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private String token;
    private String userId;
    /** The relay's number for this connection; a later connect of the same user elsewhere replaces it. */
    private String connection;
    /** Bumped by connect, logout and init, so replies and polls of an older connection are dropped. */
    private int session;
    private ScheduledFuture<?> poller;
    /** Local ids go on from the clock, so a restarted app does not give a stored message's id to a new one. */
    private int nextMessageId = (int) (System.currentTimeMillis() / 1000 % 1_000_000_000);
    private final Map<String, Map<Integer, Message>> messages = new HashMap<>();
    private final Map<String, Set<String>> topConversations = new HashMap<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the application context; a running connection of an earlier init is dropped. As the SDK's own
     * connectivity receiver does, a connection drops (NETWORK_UNAVAILABLE) when the device loses its network.
     */
    public static void init(Context appContext, String appKey) {
        context = appContext.getApplicationContext();
        synchronized (INSTANCE) {
            INSTANCE.disconnect(ConnectionStatusListener.ConnectionStatus.UNCONNECTED, false);
        }
        if (networkReceiver != null) return;
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkInfo network = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network != null && network.isConnected()) return;
                synchronized (INSTANCE) {
                    if (INSTANCE.token != null || INSTANCE.status == ConnectionStatusListener.ConnectionStatus.CONNECTING)
                        INSTANCE.disconnect(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE, true);
                }
            }
        };
        context.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Registers content classes under their MessageTag value, the object name received messages carry. */
    public static void registerMessageType(List<Class<? extends MessageContent>> classes) {
        synchronized (CONTENT_TYPES) {
            for (Class<? extends MessageContent> type : classes) CONTENT_TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    public static void connect(String token, ConnectCallback callback) {
        if (context == null) {
            main(() -> callback.onError(ConnectionErrorCode.RC_CLIENT_NOT_INIT));
            return;
        }
        RongIMClient client = INSTANCE;
        int session;
        synchronized (client) {
            client.disconnect(ConnectionStatusListener.ConnectionStatus.CONNECTING, true);
            session = client.session;
            // Queued under the lock: connects reach the relay in the order that each replaced the one before.
            IO.execute(() -> {
                JSONObject reply;
                try {
                    reply = relay("im/connect", "token", token);
                } catch (IOException e) {
                    client.connectFailed(session, callback, ConnectionErrorCode.RC_NET_UNAVAILABLE);
                    return;
                }
                if (!ok(reply)) {
                    client.connectFailed(session, callback, ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                String userId = reply.optJSONObject("data").optString("userId");
                synchronized (client) {
                    if (session != client.session) return;
                    client.token = token;
                    client.userId = userId;
                    client.connection = reply.optJSONObject("data").optString("connection");
                    client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                    client.poller = IO.scheduleWithFixedDelay(() -> client.poll(session), 0, 500, TimeUnit.MILLISECONDS);
                }
                main(() -> {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(userId);
                });
            });
        }
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    public synchronized void logout() {
        disconnect(ConnectionStatusListener.ConnectionStatus.UNCONNECTED, true);
    }

    /**
     * Stores the message as SENDING and calls onAttached, then relays it; SENT with the relay's time on success, FAILED
     * when not connected, when the relay can't be reached or refuses it (the target blocked the sender).
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String token;
        synchronized (this) {
            token = this.token;
            if (message.getMessageId() == 0) message.setMessageId(nextMessageId++);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(userId);
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setSentTime(System.currentTimeMillis());
            message.setContent(message.getContent());
            store(message);
        }
        main(() -> {
            callback.onAttached(message);
            if (token == null) sendFailed(message, callback, ErrorCode.RC_NET_CHANNEL_INVALID);
            else IO.execute(() -> relaySend(token, message, callback));
        });
    }

    private void relaySend(String token, Message message, IRongCallback.ISendMessageCallback callback) {
        JSONObject reply;
        try {
            reply = relay("im/send", "token", token, "targetId", message.getTargetId(),
                    "conversationType", message.getConversationType().name(), "objectName", message.getObjectName(),
                    "content", new String(message.getContent().encode(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            sendFailed(message, callback, ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        if (!ok(reply)) {
            sendFailed(message, callback, ErrorCode.REJECTED_BY_BLACKLIST);
            return;
        }
        JSONObject data = reply.optJSONObject("data");
        message.setUId(data.optString("messageId"));
        message.setSentTime(data.optLong("sentTime"));
        message.setSentStatus(Message.SentStatus.SENT);
        main(() -> callback.onSuccess(message));
    }

    /** Stores an outgoing message locally with the given status; nothing is sent. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            if (userId == null) {
                reply(callback, null, ErrorCode.RC_NET_CHANNEL_INVALID);
                return;
            }
            message.setMessageId(nextMessageId++);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(userId);
            message.setSentStatus(sentStatus);
            message.setSentTime(System.currentTimeMillis());
            store(message);
        }
        reply(callback, message, null);
    }

    /** Sends a RecallNotificationMessage for the message to its target and deletes the message here. */
    public void recallMessage(Message message, String pushContent, ResultCallback<RecallNotificationMessage> callback) {
        RecallNotificationMessage recall = new RecallNotificationMessage(getCurrentUserId(), System.currentTimeMillis(), message.getObjectName());
        sendMessage(Message.obtain(message.getTargetId(), message.getConversationType(), recall), pushContent, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message sent) {
                    }

                    @Override
                    public void onSuccess(Message sent) {
                        deleteMessages(new int[]{message.getMessageId(), sent.getMessageId()}, null);
                        reply(callback, recall, null);
                    }

                    @Override
                    public void onError(Message sent, ErrorCode errorCode) {
                        deleteMessages(new int[]{sent.getMessageId()}, null);
                        reply(callback, null, errorCode);
                    }
                });
    }

    public synchronized void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        for (int id : messageIds) userMessages().remove(id);
        reply(callback, true, null);
    }

    public synchronized void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        userMessages().values().removeIf(m -> m.getConversationType() == type && targetId.equals(m.getTargetId()));
        reply(callback, true, null);
    }

    /** Replaces the stored message of the same id, so its sent status is the given one. */
    public synchronized void setMessageSentStatus(Message message, ResultCallback<Boolean> callback) {
        boolean known = userMessages().containsKey(message.getMessageId());
        if (known) store(message);
        reply(callback, known, null);
    }

    public synchronized void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                                  ResultCallback<Boolean> callback) {
        Set<String> top = topConversations.computeIfAbsent(String.valueOf(userId), k -> new HashSet<>());
        if (isTop) top.add(type.name() + ":" + targetId);
        else top.remove(type.name() + ":" + targetId);
        reply(callback, true, null);
    }

    /** Whether the user is on the current user's block list, as the backend replacement keeps it. */
    public void getBlacklistStatus(String targetUserId, ResultCallback<BlacklistStatus> callback) {
        String me = getCurrentUserId();
        IO.execute(() -> {
            try {
                JSONObject reply = relay("rongCloud/queryBlackUser", "userId", me, "pageNum", "1", "limitNum", String.valueOf(Integer.MAX_VALUE));
                if (!ok(reply)) {
                    reply(callback, null, ErrorCode.RC_NET_CHANNEL_INVALID);
                    return;
                }
                JSONArray blocked = reply.optJSONArray("data");
                BlacklistStatus result = BlacklistStatus.NOT_IN_BLACK_LIST;
                for (int i = 0; blocked != null && i < blocked.length(); i++) {
                    if (targetUserId.equals(blocked.getJSONObject(i).optString("userId"))) result = BlacklistStatus.IN_BLACK_LIST;
                }
                reply(callback, result, null);
            } catch (IOException | JSONException e) {
                reply(callback, null, ErrorCode.RC_NET_UNAVAILABLE);
            }
        });
    }

    private void poll(int session) {
        String token, connection;
        synchronized (this) {
            if (session != this.session) return;
            token = this.token;
            connection = this.connection;
        }
        JSONObject reply;
        try {
            reply = relay("im/poll", "token", token, "connection", connection);
        } catch (IOException e) {
            return; // the relay is unreachable: try again at the next poll
        }
        synchronized (this) {
            if (session != this.session) return;
            if (!ok(reply)) {
                boolean kicked = KICKED.equals(reply.optString("code"));
                disconnect(kicked ? ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT
                        : ConnectionStatusListener.ConnectionStatus.UNCONNECTED, true);
                return;
            }
        }
        JSONArray pending = reply.optJSONArray("data");
        for (int i = 0; pending != null && i < pending.length(); i++) {
            Message message = decode(pending.optJSONObject(i));
            if (message == null) continue;
            synchronized (this) {
                if (session != this.session) return;
                message.setMessageId(nextMessageId++);
                store(message);
            }
            int left = pending.length() - 1 - i;
            main(() -> {
                if (receiveListener != null) receiveListener.onReceived(message, left);
            });
        }
    }

    /** A relayed message as this user receives it; null when no content class is registered for its object name. */
    private static Message decode(JSONObject item) {
        Class<? extends MessageContent> type;
        synchronized (CONTENT_TYPES) {
            type = CONTENT_TYPES.get(item.optString("objectName"));
        }
        if (type == null) return null;
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance(item.optString("content").getBytes(StandardCharsets.UTF_8));
        } catch (ReflectiveOperationException e) {
            return null;
        }
        String sender = item.optString("senderUserId");
        Message message = Message.obtain(sender, conversationType(item.optString("conversationType")), content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(sender);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setReceivedStatus(new Message.ReceivedStatus(0));
        message.setSentTime(item.optLong("sentTime"));
        message.setReceivedTime(System.currentTimeMillis());
        message.setUId(item.optString("messageId"));
        return message;
    }

    /** The relay carries the type's name; a number is read as its value. */
    private static Conversation.ConversationType conversationType(String text) {
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) if (type.name().equals(text)) return type;
        try {
            return Conversation.ConversationType.setValue(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return Conversation.ConversationType.PRIVATE;
        }
    }

    private void connectFailed(int session, ConnectCallback callback, ConnectionErrorCode code) {
        synchronized (this) {
            if (session != this.session) return;
            setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
        }
        main(() -> callback.onError(code));
    }

    private void sendFailed(Message message, IRongCallback.ISendMessageCallback callback, ErrorCode code) {
        message.setSentStatus(Message.SentStatus.FAILED);
        main(() -> callback.onError(message, code));
    }

    /** Ends the current connection (its poller and its replies) and moves to the given status. Holds the lock. */
    private void disconnect(ConnectionStatusListener.ConnectionStatus next, boolean notify) {
        session++;
        if (poller != null) poller.cancel(false);
        poller = null;
        token = null;
        userId = null;
        connection = null;
        if (notify) setStatus(next);
        else status = next;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus next) {
        status = next;
        main(() -> {
            if (connectionStatusListener != null) connectionStatusListener.onChanged(next);
        });
    }

    /** The current user's messages by local id (messages before any connect are kept under "null"). */
    private Map<Integer, Message> userMessages() {
        return messages.computeIfAbsent(String.valueOf(userId), k -> new LinkedHashMap<>());
    }

    private void store(Message message) {
        userMessages().put(message.getMessageId(), message);
    }

    private static <T> void reply(ResultCallback<T> callback, T value, ErrorCode error) {
        if (callback == null) return;
        main(() -> {
            if (error == null) callback.onSuccess(value);
            else callback.onError(error);
        });
    }

    private static void main(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    private static boolean ok(JSONObject reply) {
        return "0".equals(reply.optString("code"));
    }

    /** POSTs the form (names and values in turn) to the backend replacement and returns its envelope. */
    private static JSONObject relay(String path, String... form) throws IOException {
        String base = System.getProperty("api.base.url");
        if (base == null) throw new IOException("api.base.url is not set");
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (i > 0) body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1] == null ? "" : form[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(base.endsWith("/") ? base + path : base + "/" + path).openConnection();
        try {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream();
            if (in == null) throw new IOException("HTTP " + http.getResponseCode());
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) text.write(buffer, 0, n);
            }
            return new JSONObject(text.toString("UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            http.disconnect();
        }
    }

    public enum ErrorCode {
        REJECTED_BY_BLACKLIST(405), RC_NET_CHANNEL_INVALID(30001), RC_NET_UNAVAILABLE(30002);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum ConnectionErrorCode {
        RC_NET_UNAVAILABLE(30002), RC_CONN_ID_REJECT(31002), RC_CONN_TOKEN_INCORRECT(31004), RC_CLIENT_NOT_INIT(33001),
        RC_CONNECT_TIMEOUT(34006);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, UNCONNECTED, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
