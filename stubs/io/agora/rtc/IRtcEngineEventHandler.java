// Stand-in for Agora RTC SDK 3.x (native engine + remote media server, can't run here): the
// callbacks the app's AgoraCallback overrides, and the nested types they name. RtcEngine calls them.
package io.agora.rtc;

import android.graphics.Rect;

import io.agora.rtc.models.UserInfo;

public abstract class IRtcEngineEventHandler {
    /**
     * The info and stats classes here are empty, unlike the SDK's, which carry public fields such
     * as the uid and volume in each AudioVolumeInfo or the call's duration and byte counts in
     * RtcStats.
     */
    public static class AudioVolumeInfo {}
    public static class AgoraFacePositionInfo {}
    public static class LastmileProbeResult {}
    public static class RtcStats {}
    public static class LocalAudioStats {
        public int numChannels;
        public int sentSampleRate;
        public int sentBitrate;
    }
    public static class LocalVideoStats {}
    public static class RemoteAudioStats {}
    public static class RemoteVideoStats {}

    public void onActiveSpeaker(int uid) {}
    public void onApiCallExecuted(int error, String api, String result) {}
    public void onAudioEffectFinished(int soundId) {}
    public void onAudioMixingFinished() {}
    public void onAudioMixingStateChanged(int state, int errorCode) {}
    public void onAudioQuality(int uid, int quality, short delay, short lost) {}
    public void onAudioRouteChanged(int routing) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onCameraExposureAreaChanged(Rect rect) {}
    public void onCameraFocusAreaChanged(Rect rect) {}
    public void onCameraReady() {}
    public void onChannelMediaRelayEvent(int code) {}
    public void onChannelMediaRelayStateChanged(int state, int code) {}
    public void onClientRoleChanged(int oldRole, int newRole) {}
    public void onConnectionBanned() {}
    public void onConnectionInterrupted() {}
    public void onConnectionLost() {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onError(int err) {}
    public void onFacePositionChanged(int imageWidth, int imageHeight, AgoraFacePositionInfo[] infos) {}
    public void onFirstLocalAudioFrame(int elapsed) {}
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {}
    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {}
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {}
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLastmileProbeResult(LastmileProbeResult result) {}
    public void onLastmileQuality(int quality) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onLocalAudioStateChanged(int state, int error) {}
    public void onLocalAudioStats(LocalAudioStats stats) {}
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {}
    public void onLocalUserRegistered(int uid, String userAccount) {}
    public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {}
    public void onLocalVideoStateChanged(int localVideoState, int error) {}
    public void onLocalVideoStats(LocalVideoStats stats) {}
    public void onMediaEngineLoadSuccess() {}
    public void onMediaEngineStartCallSuccess() {}
    public void onMicrophoneEnabled(boolean enabled) {}
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onNetworkTypeChanged(int type) {}
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onRemoteAudioStats(RemoteAudioStats stats) {}
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {}
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {}
    public void onRemoteVideoStat(int uid, int delay, int lost, int rxKBitRate) {}
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onRemoteVideoStats(RemoteVideoStats stats) {}
    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {}
    public void onRequestToken() {}
    public void onRtcStats(RtcStats stats) {}
    public void onRtmpStreamingStateChanged(String url, int state, int errCode) {}
    public void onStreamInjectedStatus(String url, int uid, int status) {}
    public void onStreamMessage(int uid, int streamId, byte[] data) {}
    public void onStreamMessageError(int uid, int streamId, int code, int missed, int cached) {}
    public void onStreamPublished(String url, int error) {}
    public void onStreamUnpublished(String url) {}
    public void onTokenPrivilegeWillExpire(String token) {}
    public void onTranscodingUpdated() {}
    public void onUserEnableLocalVideo(int uid, boolean enabled) {}
    public void onUserEnableVideo(int uid, boolean enabled) {}
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserMuteAudio(int uid, boolean muted) {}
    public void onUserMuteVideo(int uid, boolean muted) {}
    public void onUserOffline(int uid, int reason) {}
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {}
    public void onVideoStopped() {}
    public void onWarning(int warn) {}
}
