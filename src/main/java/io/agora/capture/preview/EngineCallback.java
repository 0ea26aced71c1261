/*
 * Listener for engine events that AgoraManager passes to its handler through setCallback or a
 * create method. Implementers must supply onUserJoined and may override the rest; the DefaultImpls
 * methods take the listener as an explicit first argument and do nothing.
 */
package io.agora.capture.preview;

public interface EngineCallback {
    // Every callback but onUserJoined has a no-op default, as DefaultImpls below spells out.
    default void onConnectionBanned() {
    }

    default void onError(int err) {
    }

    default void onFirstAudioFrame() {
    }

    default void onFirstRemoteVideoDecoded() {
    }

    default void onFirstVideoFrame() {
    }

    default void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    default void onLeaveChannel() {
    }

    default void onNetworkTypeChanged(int type) {
    }

    default void onRequestToken() {
    }

    /**
     * As the only abstract method, it makes EngineCallback a functional interface, so a lambda
     * taking the uid can implement it.
     */
    void onUserJoined(int uid);

    default void onUserOffline(int uid, int reason) {
    }

    /** No-op default implementations of the callback methods. */
    final class DefaultImpls {
        public static void onConnectionBanned(EngineCallback callback) {
        }

        public static void onError(EngineCallback callback, int err) {
        }

        public static void onFirstAudioFrame(EngineCallback callback) {
        }

        public static void onFirstRemoteVideoDecoded(EngineCallback callback) {
        }

        public static void onFirstVideoFrame(EngineCallback callback) {
        }

        public static void onJoinChannelSuccess(EngineCallback callback, String channel, int uid, int elapsed) {
        }

        public static void onLeaveChannel(EngineCallback callback) {
        }

        public static void onNetworkTypeChanged(EngineCallback callback, int type) {
        }

        public static void onRequestToken(EngineCallback callback) {
        }

        public static void onUserOffline(EngineCallback callback, int uid, int reason) {
        }
    }
}
