/*
 * Keeps one process-wide RtcEngine, configures it for a video or a voice session, joins a channel
 * and later leaves it, and stores a remote uid for callers. The engine is created on the first
 * create call with a lazily built AgoraCallback handler; setCallback and both create methods
 * replace that handler's event callback. Calls are meant to go create, then joinChannel, then
 * destroyEngine: joinChannel joins nothing without an engine, and the isRtcDestroyed flag lets
 * destroyEngine act only once per join.
 */
package io.agora.capture.preview;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;

import app.image.utils.Logger;
import io.agora.kit.media.R;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoEncoderConfiguration;

public final class AgoraManager {
     public static final Companion Companion = new Companion(null);
     /**
      * Static fields initialise in source order, so this delegate exists when instance reads it
      * below; that read builds the AgoraManager while the class loads, and getInstance and
      * Companion.getInstance both return that one object.
      */
     private static final Lazy<AgoraManager> sInstance$delegate = LazyKt.lazy(InstanceInitializer.INSTANCE);
     public static final AgoraManager instance = sInstance$delegate.getValue();

     private RtcEngine mRtcEngine;

     private final Lazy mRtcEngineHandler$delegate = LazyKt.lazy(HandlerInitializer.INSTANCE);
     private int mRemoteUid;
     private boolean isRtcDestroyed;

     /**
      * Returns null when RtcEngine.create throws, after printing the stack trace; the handler
      * passed in is the shared lazy one, so later setEventCallback calls reach the same object the
      * engine holds.
      */
     private final RtcEngine createEngine() {
          RtcEngine mRtcEngine = null;
          try {
               mRtcEngine = RtcEngine.create(Utils.getApp(), StringUtils.getString(R.string.agora_app_id), getMRtcEngineHandler());
          } catch (Throwable e) {
               e.printStackTrace();
          }

          return mRtcEngine;
     }

     private AgoraCallback getMRtcEngineHandler() {
          return (AgoraCallback) mRtcEngineHandler$delegate.getValue();
     }

     private void leaveChannel() {
          RtcEngine rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.stopPreview();
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.leaveChannel();
          }
     }

     public static AgoraManager getInstance() {
          return instance;
     }

     public final RtcEngine getRtcEngine() {
          return mRtcEngine;
     }

     public final void setCallback(EngineCallback callback) {
          getMRtcEngineHandler().setEventCallback(callback);
     }

     /**
      * The engine is built only while mRtcEngine is null, so later calls reuse it and just reapply
      * the settings; if creation fails the field stays null, every guarded step below is skipped,
      * and the next call tries again.
      */
     public final void createVideoRtcEngine(EngineCallback callback) {
          getMRtcEngineHandler().setEventCallback(callback);
          if (mRtcEngine == null) {
               RtcEngine engine = this.createEngine();
               if (engine != null) {
                    mRtcEngine = engine;
               }
          }

          RtcEngine rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.setChannelProfile(1);
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.setClientRole(1);
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.setAudioProfile(5, 0);
          }

          // 1280x720 at 24 frames per second, with the orientation fixed to portrait.
          VideoEncoderConfiguration configuration = new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_1280x720, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT);
          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.setVideoEncoderConfiguration(configuration);
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.enableVideo();
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.enableDualStreamMode(true);
          }

     }

     /**
      * Same setup as the video path up to the speakerphone route, then audio on and video off, so
      * running it on an engine first set up for video turns video off.
      */
     public final void createVoiceRtcEngine(EngineCallback callback) {
          getMRtcEngineHandler().setEventCallback(callback);
          if (mRtcEngine == null) {
               RtcEngine engine = this.createEngine();
               if (engine != null) {
                    mRtcEngine = engine;
               }
          }

          RtcEngine rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.setChannelProfile(1);
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.setClientRole(1);
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.enableAudio();
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.disableVideo();
          }

     }

     /**
      * With no engine this logs a null result and joins nothing, yet it still clears
      * isRtcDestroyed so the next destroyEngine runs.
      */
     public final void joinChannel(String token, String channelName, int uid) {
          RtcEngine rtcEngine = mRtcEngine;
          Logger.logInfoFormat("joinChannel result " + (rtcEngine == null ? null : Integer.valueOf(rtcEngine.joinChannel(token, channelName, "", uid))));
          isRtcDestroyed = false;
     }

     /**
      * A repeat call returns early until joinChannel clears the flag; since the flag starts false,
      * one call also works before any join. mRtcEngine stays set afterwards, so a later create
      * method reuses that engine.
      */
     public final void destroyEngine() {
          if (isRtcDestroyed) {
               return;
          }

          isRtcDestroyed = true;
          getMRtcEngineHandler().clearCallback();
          RtcEngine rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.muteAllRemoteAudioStreams(false);
          }

          rtcEngine = mRtcEngine;
          if (rtcEngine != null) {
               rtcEngine.stopAudioMixing();
          }

          leaveChannel();
          mRemoteUid = 0;
     }

     public final void setMRemoteUid(int mRemoteUid) {
          this.mRemoteUid = mRemoteUid;
     }

     public final int getMRemoteUid() {
          return mRemoteUid;
     }

     public static final class Companion {
          private Companion() {
          }

          public Companion(DefaultConstructorMarker marker) {
               this();
          }

          private final AgoraManager getSInstance() {
               return sInstance$delegate.getValue();
          }

          public final AgoraManager getInstance() {
               return getSInstance();
          }

          public final RtcEngine getRtcEngine() {
               return getSInstance().mRtcEngine;
          }
     }
}
