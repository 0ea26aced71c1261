/*
 * Plays a looping ringtone, optionally with a repeating vibration, through a single-stream
 * SoundPool created on first use. The ringtone loads asynchronously. If loading has finished,
 * startRinging plays it at once; otherwise the load-complete listener starts it, provided
 * isPlaying is still set. stopRinging stops the current stream and the vibration and clears
 * isPlaying; startRinging calls it first. One shared instance is made when the class initializes,
 * and Companion.getInstance returns that same instance.
 */
package app.manager;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.dalvario.vivi.lite.R;

import com.blankj.utilcode.util.VibrateUtils;

import app.core.AppContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RingManager {
    public static final Companion Companion = new Companion(null);
    public static final Lazy<RingManager> instanceLazy = LazyKt.lazy(RingManagerFactory.instance);
    // The shared instance for Kotlin callers (RingManager.instance).
    public static final RingManager instance = instanceLazy.getValue();
    /**
     * True from startRinging until stopRinging; calling startRinging again while it is true does
     * nothing.
     */
    public boolean isPlaying;
    /**
     * Set by the load-complete listener whatever the load status was.
     */
    public boolean isLoaded;
    /**
     * The stream that stopRinging stops; it stays 0 until something has played.
     */
    public int streamId;
    public int soundId;
    public final Lazy soundPoolLazy = LazyKt.lazy(new SoundPoolFactory());

    private final class SoundPoolFactory extends Lambda<SoundPool> implements Function0<SoundPool> {
        SoundPoolFactory() {
            super(0);
        }

        @Override
        public final SoundPool invoke() {
            // Usage 1 and content type 2 are the AudioAttributes media usage and music content
            // type.
            AudioAttributes build = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
            SoundPool build2 = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(build).build();
            RingManager ringManager = RingManager.this;
            build2.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                RingManager.access$setLoaded$p(ringManager, true);
                // Status 0 means the load succeeded. Starting here covers a startRinging call that
                // ran before the sample was ready.
                if (ringManager.isPlaying && status == 0) {
                    // A loop count of -1 repeats the sound until it is stopped.
                    ringManager.streamId = soundPool.play(sampleId, 1.0f, 1.0f, 1, -1, 1.0f);
                }
            });
            // load returns the sample id at once; the audio is ready only when the listener fires.
            RingManager.access$setSoundId$p(ringManager, build2.load(AppContext.getApplication(), R.raw.ringtone, 1));
            return build2;
        }
    }

    public static final Lazy access$getInstanceLazy$cp() {
        return instanceLazy;
    }

    public static final void access$setLoaded$p(RingManager ringManager, boolean loaded) {
        ringManager.isLoaded = loaded;
    }

    public static final void access$setSoundId$p(RingManager ringManager, int soundId) {
        ringManager.soundId = soundId;
    }

    public static void startRinging$default(RingManager ringManager, boolean vibrate, int mask, Object marker) {
        // When bit 1 of mask is set, the vibrate argument is replaced by true.
        if ((mask & 1) != 0) {
            vibrate = true;
        }
        ringManager.startRinging(vibrate);
    }

    public final SoundPool getSoundPool() {
        return (SoundPool) this.soundPoolLazy.getValue();
    }

    @SuppressLint({"MissingPermission"})
    public final void startRinging(boolean vibrate) {
        if (this.isPlaying) {
            return;
        }
        stopRinging();
        this.isPlaying = true;
        // Make sure the sound pool is created and the ringtone is loading
        getSoundPool();
        // If the sample is not loaded yet, the load-complete listener starts playback later.
        if (this.isLoaded) {
            this.streamId = getSoundPool().play(this.soundId, 1.0f, 1.0f, 1, -1, 1.0f);
        }
        if (vibrate) {
            // The pattern alternates 500 ms pauses with 1000 ms vibrations, and a repeat index of
            // 0 loops it until cancel is called.
            VibrateUtils.vibrate(new long[]{500L, 1000L, 500L, 1000L}, 0);
        }
    }

    @SuppressLint({"MissingPermission"})
    public final void stopRinging() {
        try {
            // The first call also creates the pool and starts loading the ringtone.
            getSoundPool().stop(this.streamId);
            VibrateUtils.cancel();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Cleared even when stopping throws, so a later startRinging is not blocked.
            this.isPlaying = false;
        }
    }

    public static final class Companion {
        // Metadata for the delegated sInstance property
        public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), "sInstance", "getSInstance()Lcom/dalvario/vivi/manager/RingManager;"))};

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the same object as the static instance field.
         */
        public final RingManager getInstance() {
            return loadInstance();
        }

        public final RingManager loadInstance() {
            return (RingManager) RingManager.access$getInstanceLazy$cp().getValue();
        }
    }
}
