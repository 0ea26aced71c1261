/*
 * Receives RTC engine events and turns a handful of them into calls on one EngineCallback
 * listener, while the rest are only logged. The listener is held only through a WeakReference,
 * installed by setEventCallback, so this handler does not keep it alive, and clearCallback can
 * detach it. Each forwarding method posts a runnable to the main thread's Handler. That runnable
 * reads the current reference only when it runs, and drops the event if no listener is reachable
 * then. Face-position events skip the listener and publish a face count to LiveStore directly, and
 * most other events write a debug line only when debugEnable is set.
 */
package io.agora.capture.preview;

import android.graphics.Rect;

import com.blankj.utilcode.util.ThreadUtils;

import app.image.utils.LiveStore;
import app.image.utils.GsonHelper;
import app.image.utils.Logger;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

import java.lang.ref.WeakReference;

public final class AgoraCallback extends IRtcEngineEventHandler {

    /**
     * Gates the per-event debug logging. Join, user joined, user offline, error and face events
     * log through Logger regardless of this flag.
     */
    private boolean debugEnable;

    /**
     * Holds the single listener and is null until setEventCallback or setMCallbackReference runs;
     * every delivery path checks both this reference and its referent for null before calling
     * through.
     */
    private WeakReference<EngineCallback> mCallbackReference;

    /**
     * Returns the flag that the debug-only handlers check; it starts false, so those handlers log
     * nothing while it keeps that value.
     */
    public final boolean getDebugEnable() {
        return debugEnable;
    }

    public final WeakReference<EngineCallback> getMCallbackReference() {
        return mCallbackReference;
    }

    /**
     * Swaps in the reference object without clearing the previous one, unlike setEventCallback;
     * null is accepted and makes every later delivery a no-op because the runnables treat a null
     * reference as no listener.
     */
    public final void setMCallbackReference(WeakReference<EngineCallback> mCallbackReference) {
        this.mCallbackReference = mCallbackReference;
    }

    /**
     * A null callback is ignored and leaves the current listener in place, so detaching needs
     * clearCallback. Otherwise the old WeakReference is cleared before being replaced, so any code
     * still holding that old object (for example from an earlier getMCallbackReference call) sees
     * null rather than the previous listener.
     */
    public final void setEventCallback(EngineCallback callback) {

        if (callback != null) {
            WeakReference<EngineCallback> mCallbackReference = getMCallbackReference();

            if (mCallbackReference != null) {
                mCallbackReference.clear();
            }

            setMCallbackReference(new WeakReference<EngineCallback>(callback));
        }
    }

    /**
     * Empties the current WeakReference but keeps the object itself, so get() returns null from
     * then on; runnables already posted but not yet run on the main thread find no listener and
     * skip their event.
     */
    public final void clearCallback() {
        WeakReference<EngineCallback> mCallbackReference = getMCallbackReference();

        if (mCallbackReference != null) {
            mCallbackReference.clear();
        }
    }

    /**
     * The debug-only handlers all follow one pattern: check debugEnable, log one line, return; the
     * engine's arguments are otherwise unused and nothing reaches the listener.
     */
    @Override
    public void onActiveSpeaker(int uid) {
        if (debugEnable) {
            Logger.logDebug("onActiveSpeaker " + uid);
        }
    }

    @Override
    public void onApiCallExecuted(int error, String api, String result) {
        if (debugEnable) {
            Logger.logDebug("onApiCallExecuted error = " + error);
        }
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
        if (debugEnable) {
            Logger.logDebug("onAudioEffectFinished");
        }
    }

    @Override
    public void onAudioMixingFinished() {
        if (debugEnable) {
            Logger.logDebug("onAudioMixingFinished");
        }
    }

    @Override
    public void onAudioMixingStateChanged(int state, int errorCode) {
        if (debugEnable) {
            Logger.logDebug("onAudioMixingStateChanged state = " + state);
        }
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        if (debugEnable) {
            Logger.logDebug("onAudioQuality uid = " + uid);
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        if (debugEnable) {
            Logger.logDebug("onAudioRouteChanged routing = " + routing);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        if (debugEnable) {
            Logger.logDebug("onAudioVolumeIndication");
        }
    }

    @Override
    public void onCameraExposureAreaChanged(Rect rect) {
        if (debugEnable) {
            Logger.logDebug("onCameraExposureAreaChanged rect = " + rect);
        }
    }

    @Override
    public void onCameraFocusAreaChanged(Rect rect) {
        if (debugEnable) {
            Logger.logDebug("onCameraFocusAreaChanged");
        }
    }

    @Override
    public void onCameraReady() {
        if (debugEnable) {
            Logger.logDebug("onCameraReady");
        }
    }

    @Override
    public void onChannelMediaRelayEvent(int code) {
        if (debugEnable) {
            Logger.logDebug("onChannelMediaRelayEvent code = " + code);
        }
    }

    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        if (debugEnable) {
            Logger.logDebug("onChannelMediaRelayStateChanged");
        }
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        if (debugEnable) {
            Logger.logDebug("onClientRoleChanged oldRole = " + oldRole);
        }
    }

    /**
     * Forwards on the main thread. The listener is looked up when the runnable runs, not when the
     * engine fires, so a listener installed in between still receives the event and one cleared in
     * between does not.
     */
    @Override
    public void onConnectionBanned() {
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onConnectionBanned();
            }
        });

        if (debugEnable) {
            Logger.logDebug("onConnectionBanned");
        }
    }

    @Override
    public void onConnectionInterrupted() {
        if (debugEnable) {
            Logger.logDebug("onConnectionInterrupted");
        }
    }

    @Override
    public void onConnectionLost() {
        if (debugEnable) {
            Logger.logDebug("onConnectionLost");
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        if (debugEnable) {
            Logger.logDebug("onConnectionStateChanged state = " + state + " reason" + " = " + reason);
        }

        // A change caused by a server ban is forwarded as onConnectionBanned, the same listener method
        // onConnectionBanned() calls. If the engine reports both events, the listener is notified
        // once for each.
        if (reason == Constants.CONNECTION_CHANGED_BANNED_BY_SERVER) {
            ThreadUtils.getMainHandler().post(() -> {
                WeakReference<EngineCallback> callback = getMCallbackReference();
                EngineCallback engineCallback = callback == null ? null : callback.get();

                if (engineCallback != null) {
                    engineCallback.onConnectionBanned();
                }
            });
        }
    }

    @Override
    public void onError(int err) {
        // Every error is logged at info level before the filter below, including the code that is
        // then not forwarded, and this line does not depend on debugEnable.
        Logger.logInfo("onError err = " + err);

        // Error 18 is not forwarded to the callback
        if (err == 18) {
            return;
        }

        // err is captured by the lambda, so the main-thread listener receives the same code that
        // was just logged even though delivery happens later.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onError(err);
            }
        });
    }

    @Override
    public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] infos) {
        // A null array logs faceCount as null rather than 0, since the ternary yields a boxed
        // null.
        Logger.logDebug("onFacePositionChanged imageWidth:" + imageWidth + " imageHeight:" + imageHeight + " faceCount:" + (infos == null ? null : infos.length));

        // Null and empty arrays both publish 0; an array of two entries publishes 2. This update
        // runs directly on the engine's calling thread, not posted to the main thread like the
        // listener events, and it happens whether or not a listener is set.
        int selectedCount = infos == null ? 0 : infos.length;

        LiveStore.INSTANCE.updateSelectedCount(selectedCount);
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onFirstLocalAudioFrame elapsed = " + elapsed);
        }
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onFirstLocalVideoFrame");
        }
    }

    @Override
    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onFirstRemoteAudioDecoded uid = " + uid);
        }
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onFirstRemoteAudioFrame uid = " + uid);
        }

        // Any remote user's first audio frame triggers the listener; uid and elapsed are not
        // passed on, so the listener cannot tell which remote user the frame came from.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onFirstAudioFrame();
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onFirstRemoteVideoDecoded uid = " + uid);
        }

        // Same main-thread forwarding pattern; uid, width, height and elapsed are not passed to
        // the listener, only the fact that decoding started.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onFirstRemoteVideoDecoded();
            }
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onFirstRemoteVideoFrame uid = " + uid);
        }

        // The listener's onFirstVideoFrame is raised from the remote-frame event, again with the
        // uid and dimensions left out.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onFirstVideoFrame();
            }
        });
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        Logger.logDebug("onJoinChannelSuccess channel = " + channel + "  uid = " + uid);

        // channel, uid and elapsed are captured and passed through unchanged, so the listener gets
        // them exactly as the engine reported them, only later and on the main thread.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onJoinChannelSuccess(channel, uid, elapsed);
            }
        });
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        if (debugEnable) {
            Logger.logDebug("onLastmileProbeResult result = " + result);
        }
    }

    @Override
    public void onLastmileQuality(int quality) {
        if (debugEnable) {
            Logger.logDebug("onLastmileQuality quality = " + quality);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        if (debugEnable) {
            // The stats are serialised to JSON only when the flag is set, so the GsonHelper
            // conversion is skipped otherwise.
            Logger.logDebug("onLeaveChannel stats = " + GsonHelper.toJson(stats));
        }

        // The listener is told only that the channel was left; the RtcStats object is not passed
        // on.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onLeaveChannel();
            }
        });
    }

    @Override
    public void onLocalAudioStateChanged(int state, int error) {
        if (debugEnable) {
            Logger.logDebug("onLocalAudioStateChanged state = " + state);
        }
    }

    @Override
    public void onLocalAudioStats(LocalAudioStats stats) {
        if (debugEnable) {
            Logger.logDebug("onActiveSpeaker numChannels = " + (stats == null ? null : stats.numChannels) + "  sentBitrate = " + (stats == null ? null : stats.sentBitrate) + "  sentSampleRate = " + (stats == null ? null : stats.sentSampleRate));
        }
    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
        if (debugEnable) {
            Logger.logDebug("onLocalPublishFallbackToAudioOnly isFallbackOrRecover = " + isFallbackOrRecover);
        }
    }

    @Override
    public void onLocalUserRegistered(int uid, String userAccount) {
        if (debugEnable) {
            Logger.logDebug("onLocalUserRegistered uid = " + uid);
        }
    }

    @Override
    public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {
        if (debugEnable) {
            Logger.logDebug("onLocalVideoStat sentBitrate = " + sentBitrate);
        }
    }

    @Override
    public void onLocalVideoStateChanged(int localVideoState, int error) {
        if (debugEnable) {
            Logger.logDebug("onLocalVideoStateChanged localVideoState = " + localVideoState);
        }
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        if (debugEnable) {
            Logger.logDebug("onLocalVideoStats");
        }
    }

    @Override
    public void onMediaEngineLoadSuccess() {
        if (debugEnable) {
            Logger.logDebug("onMediaEngineLoadSuccess");
        }
    }

    @Override
    public void onMediaEngineStartCallSuccess() {
        if (debugEnable) {
            Logger.logDebug("onMediaEngineStartCallSuccess");
        }
    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {
        if (debugEnable) {
            Logger.logDebug("onMicrophoneEnabled enabled = " + enabled);
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (debugEnable) {
            Logger.logDebug("onNetworkQuality uid = " + uid + " txQuality = " + txQuality);
        }
    }

    @Override
    public void onNetworkTypeChanged(int type) {
        if (debugEnable) {
            Logger.logDebug("onNetworkTypeChanged type = " + type);
        }

        // The network type integer is passed through as-is for the listener to interpret; this
        // handler applies no mapping.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onNetworkTypeChanged(type);
            }
        });
    }

    /**
     * Rejoins are only logged; the listener is not told about them, and only onJoinChannelSuccess
     * reaches it.
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onRejoinChannelSuccess channel = " + channel + " uid = " + uid);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onRemoteAudioStateChanged uid = " + uid);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        if (debugEnable) {
            Logger.logDebug("onRemoteAudioStats stats = " + stats);
        }
    }

    @Override
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
        if (debugEnable) {
            Logger.logDebug("onRemoteAudioTransportStats uid = " + uid);
        }
    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {
        if (debugEnable) {
            Logger.logDebug("onRemoteSubscribeFallbackToAudioOnly uid = " + uid + "  isFallbackOrRecover = " + isFallbackOrRecover);
        }
    }

    @Override
    public void onRemoteVideoStat(int uid, int delay, int lost, int rxKBitRate) {
        if (debugEnable) {
            Logger.logDebug("onRemoteVideoStat uid = " + uid);
        }
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        if (debugEnable) {
            Logger.logDebug("onRemoteVideoStateChanged uid = " + uid);
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        if (debugEnable) {
            Logger.logDebug("onRemoteVideoStats  stats = " + stats);
        }
    }

    @Override
    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
        if (debugEnable) {
            Logger.logDebug("onRemoteVideoTransportStats uid = " + uid);
        }
    }

    @Override
    public void onRequestToken() {
        if (debugEnable) {
            Logger.logDebug("onRequestToken");
        }

        // The token request is forwarded without arguments; this handler does nothing else with
        // it, so any response is up to the listener.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onRequestToken();
            }
        });
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        if (debugEnable) {
            Logger.logDebug("onAudioMixingStateChanged state = " + stats);
        }
    }

    @Override
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {
        if (debugEnable) {
            Logger.logDebug("onRtmpStreamingStateChanged");
        }
    }

    @Override
    public void onStreamInjectedStatus(String url, int uid, int status) {
        if (debugEnable) {
            Logger.logDebug("onStreamInjectedStatus url = " + url);
        }
    }

    /**
     * The stream message payload is neither logged nor forwarded; the byte array is ignored here.
     */
    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        if (debugEnable) {
            Logger.logDebug("onStreamMessage");
        }
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int code, int missed, int cached) {
        if (debugEnable) {
            Logger.logDebug("onStreamMessageError");
        }
    }

    @Override
    public void onStreamPublished(String url, int error) {
        if (debugEnable) {
            Logger.logDebug("onStreamPublished url = " + url);
        }
    }

    @Override
    public void onStreamUnpublished(String url) {
        if (debugEnable) {
            Logger.logDebug("onStreamUnpublished url = " + url);
        }
    }

    /**
     * Unlike onRequestToken, the expiry notice is only logged and never forwarded to the listener.
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        if (debugEnable) {
            Logger.logDebug("onTokenPrivilegeWillExpire token = " + token);
        }
    }

    @Override
    public void onTranscodingUpdated() {
        if (debugEnable) {
            Logger.logDebug("onTranscodingUpdated");
        }
    }

    @Override
    public void onUserEnableLocalVideo(int uid, boolean enabled) {
        if (debugEnable) {
            Logger.logDebug("onUserEnableLocalVideo");
        }
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        if (debugEnable) {
            Logger.logDebug("onUserEnableVideo uid = " + uid);
        }
    }

    @Override
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
        if (debugEnable) {
            Logger.logDebug("onUserInfoUpdated uid = " + uid);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        Logger.logDebug("onUserJoined uid = " + uid);

        // Only the uid is passed on; elapsed is dropped. The log line above is written regardless
        // of debugEnable.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onUserJoined(uid);
            }
        });
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        if (debugEnable) {
            Logger.logDebug("onUserMuteAudio uid = " + uid);
        }
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        if (debugEnable) {
            Logger.logDebug("onUserMuteVideo uid = " + uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        Logger.logDebug("onUserOffline uid = " + uid);

        // Both uid and reason are forwarded, so the listener receives the engine's reason code
        // along with the user who went offline.
        ThreadUtils.getMainHandler().post(() -> {
            WeakReference<EngineCallback> callback = getMCallbackReference();
            EngineCallback engineCallback = callback == null ? null : callback.get();

            if (engineCallback != null) {
                engineCallback.onUserOffline(uid, reason);
            }
        });
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        if (debugEnable) {
            Logger.logDebug("onVideoSizeChanged uid = " + uid);
        }
    }

    @Override
    public void onVideoStopped() {
        if (debugEnable) {
            Logger.logDebug("onVideoStopped");
        }
    }

    /**
     * Warnings are logged only when debugEnable is set, and unlike onError they never reach the
     * listener.
     */
    @Override
    public void onWarning(int warn) {
        if (debugEnable) {
            Logger.logDebug("onWarning " + warn);
        }
    }
}
