// Stand-in for Agora RTC SDK 3.x RtcEngine: the real one is a native engine talking to Agora's media
// servers, with camera and microphone, none of which can run here. No audio or video flows. Channel
// membership is kept by the backend replacement (rtc/join, rtc/leave, rtc/members under the JVM
// property api.base.url), or in this process when that is not set; it is polled every 500 ms while
// joined, so users joining or leaving give onUserJoined / onUserOffline. Callbacks run on the main looper.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.TextureView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    // The SDK's error codes (IRtcEngineEventHandler.ErrorCode) and offline reason
    private static final int ERR_INVALID_ARGUMENT = 2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = 17;
    private static final int ERR_INVALID_CHANNEL_NAME = 102;
    private static final int ERR_INVALID_TOKEN = 110;
    private static final int USER_OFFLINE_QUIT = 0;
    /** Channel -> uids, when no backend is set. */
    private static final Map<String, Set<Integer>> LOCAL_CHANNELS = new HashMap<>();

    private final IRtcEngineEventHandler handler;
    /**
     * All handler callbacks are posted to the main thread here, whereas the SDK calls its event
     * handler on its own thread, so a callback here may touch views directly where with the SDK it
     * would have to switch to the main thread first.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtc-engine");
        t.setDaemon(true);
        return t;
    });
    private volatile Session session;
    private String recordingPath;
    private int recordingRate;
    private long recordingStart;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Each call here builds a new engine and ignores the context and appId; the SDK keeps one
     * engine per process and re-initializes it on later calls.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        return new RtcEngine(handler);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    /** One stay in a channel; its callbacks are dropped once it is no longer the current one. */
    private final class Session implements Runnable {
        final String channel;
        final int uid;
        final long joinedAt = System.currentTimeMillis();
        final Set<Integer> remote = new LinkedHashSet<>();
        boolean registered;
        ScheduledFuture<?> poll;

        Session(String channel, int uid) {
            this.channel = channel;
            this.uid = uid;
        }

        @Override
        public void run() {
            try {
                if (!registered) {
                    List<Integer> others = membership("join", channel, uid);
                    registered = true;
                    // Only onJoinChannelSuccess marks the join here; the SDK also reports
                    // onConnectionStateChanged as the connection comes up or drops, which nothing
                    // in this stub ever calls.
                    post(() -> handler.onJoinChannelSuccess(channel, uid, elapsed()));
                    update(others);
                } else {
                    update(membership("members", channel, uid));
                }
            } catch (IOException | JSONException | RuntimeException e) {
                // As the engine reconnects, the next poll tries again
                Log.w("RtcEngine", "channel " + channel + ": " + e);
            }
        }

        void update(List<Integer> now) {
            for (int other : now) {
                if (remote.add(other)) {
                    post(() -> handler.onUserJoined(other, elapsed()));
                }
            }
            for (Integer other : new ArrayList<>(remote)) {
                if (!now.contains(other)) {
                    remote.remove(other);
                    post(() -> handler.onUserOffline(other, USER_OFFLINE_QUIT));
                }
            }
        }

        int elapsed() {
            return (int) (System.currentTimeMillis() - joinedAt);
        }

        void post(Runnable callback) {
            main.post(() -> {
                if (session == this) {
                    callback.run();
                }
            });
        }
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            main.post(() -> handler.onError(ERR_INVALID_CHANNEL_NAME));
            return -ERR_INVALID_CHANNEL_NAME;
        }
        if (session != null) {
            return -ERR_JOIN_CHANNEL_REJECTED;
        }
        // A token the backend replacement issued ("rtc-<channel>-...") for another channel; none at all is taken, as by
        // an engine whose project has no certificate (the match callee joins with an empty one)
        if (token != null && token.startsWith("rtc-") && !token.startsWith("rtc-" + channelName + "-")) {
            main.post(() -> handler.onError(ERR_INVALID_TOKEN));
            return 0;
        }
        Session s = new Session(channelName, optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1));
        session = s;
        s.poll = worker.scheduleWithFixedDelay(s, 0, 500, TimeUnit.MILLISECONDS);
        return 0;
    }

    public int leaveChannel() {
        Session s = session;
        if (s == null) {
            return 0;
        }
        session = null;
        s.poll.cancel(false);
        worker.execute(() -> {
            try {
                if (s.registered) {
                    membership("leave", s.channel, s.uid);
                }
            } catch (IOException | JSONException | RuntimeException e) {
                Log.w("RtcEngine", "leave " + s.channel + ": " + e);
            }
        });
        // These stats are empty, unlike the SDK's, which carry the call's duration and traffic
        // counts.
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        main.post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    /** op join (answers the uids already in), leave or members; the uids other than uid. */
    private static List<Integer> membership(String op, String channel, int uid) throws IOException, JSONException {
        List<Integer> others = new ArrayList<>();
        String base = System.getProperty("api.base.url");
        if (base == null) {
            synchronized (LOCAL_CHANNELS) {
                Set<Integer> members = LOCAL_CHANNELS.computeIfAbsent(channel, k -> new LinkedHashSet<>());
                others.addAll(members);
                if (op.equals("join")) {
                    members.add(uid);
                } else if (op.equals("leave")) {
                    members.remove(uid);
                }
            }
        } else {
            HttpURLConnection c = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + "rtc/" + op).openConnection();
            try {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(("channel=" + URLEncoder.encode(channel, "UTF-8") + "&uid=" + uid).getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = c.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                    JSONObject envelope = new JSONObject(scanner.useDelimiter("\\A").next());
                    if (!"0".equals(envelope.optString("code"))) {
                        throw new IOException("rtc/" + op + ": " + envelope.optString("msg"));
                    }
                    JSONArray data = envelope.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        others.add(data.getInt(i));
                    }
                }
            } finally {
                c.disconnect();
            }
        }
        others.remove((Integer) uid);
        return others;
    }

    public int renewToken(String token) {
        return token == null || token.isEmpty() ? -ERR_INVALID_ARGUMENT : 0;
    }

    /** The microphone is a device: the recording is silence as long as it ran (at most 60 s), a 16-bit mono WAV. */
    public int startAudioRecording(String filePath, int sampleRate, int quality) {
        if (filePath == null || filePath.isEmpty()) {
            return -ERR_INVALID_ARGUMENT;
        }
        // Nothing is captured and quality is ignored, and the file is only written by
        // stopAudioRecording; the SDK records the channel's audio into the file as it goes, as WAV
        // or AAC by the path's suffix.
        recordingPath = filePath;
        recordingRate = sampleRate > 0 ? sampleRate : 32000;
        recordingStart = System.currentTimeMillis();
        return 0;
    }

    public int stopAudioRecording() {
        if (recordingPath == null) {
            return 0;
        }
        File file = new File(recordingPath);
        recordingPath = null;
        long millis = Math.min(System.currentTimeMillis() - recordingStart, 60_000);
        int dataLength = (int) (recordingRate * millis / 1000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(recordingRate).putInt(recordingRate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataLength]);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    // Accepted; with no media flowing here they change nothing that can be seen.
    public int setChannelProfile(int profile) { return 0; }
    /**
     * The role is dropped, so every member of the channel shows up through onUserJoined, while in
     * the SDK's live-broadcasting profile only hosts do.
     */
    public int setClientRole(int role) { return 0; }
    public int setAudioProfile(int profile, int scenario) { return 0; }
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }
    public int setVideoSource(IVideoSource source) { return 0; }
    public int setupRemoteVideo(VideoCanvas remote) { return 0; }
    public int enableVideo() { return 0; }
    public int disableVideo() { return 0; }
    public int enableAudio() { return 0; }
    public int enableDualStreamMode(boolean enabled) { return 0; }
    public int stopPreview() { return 0; }
    public int muteLocalAudioStream(boolean muted) { return 0; }
    public int muteAllRemoteAudioStreams(boolean muted) { return 0; }
    public int setEnableSpeakerphone(boolean enabled) { return 0; }
    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) { return 0; }
    public int adjustRecordingSignalVolume(int volume) { return 0; }
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) { return 0; }
    public int stopAudioMixing() { return 0; }
}
