/*
 * Drives the match-call screen on top of BaseRtcViewModel. A countdown timer signals timeUp when
 * it runs out, and a property animator moves a progress view and publishes the remaining seconds.
 * A one-time exit report goes out through a lazily created MatchTask. stop tears these down in
 * order (timer, progress, then report), so no timer or animator outlives the call. Fields such as
 * reason, paused and callType2 are plain state set by callers; reason feeds the report.
 */
package app.viewmodel;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chat.data.ChatDataManager;
import app.global.GlobalState;
import app.picker.util.AppExtensionsKt;
import app.repo.MatchTask;
import app.picker.view.progress.ProgressTarget;

import com.dalvario.vivi.database.model.UserInfo;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SpanUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;

public final class MatchRtcViewModel extends BaseRtcViewModel {
    /**
     * Returned by isVideoCall, so every instance reports a video call.
     */
    public final boolean cancellable = true;
    public final Lazy config$delegate = LazyKt.lazy(CallManagerProvider.instance);
    public int callType2 = MatchTask.Gender.Both.getCode();
    public CountDownTimer countDownTimer;
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public ObjectAnimator progressAnimator;
    public ValueAnimator.AnimatorUpdateListener progressListener;
    public boolean reported;
    public boolean paused;
    public String reason = "";
    public final MutableLiveData<Boolean> timeUp = new MutableLiveData<>();

    /**
     * Mask bit 1 means seconds was omitted, so the countdown runs for getMaxDuration seconds
     * instead.
     */
    public static void startCountdown$default(MatchRtcViewModel callViewModel2, int seconds, int mask, Object marker) {
        if ((mask & 1) != 0) {
            seconds = callViewModel2.getMaxDuration();
        }
        callViewModel2.startCountdown(seconds);
    }

    @Override
    public boolean isVideoCall() {
        return this.cancellable;
    }

    @Override
    public void stop() {
        super.stop();
        // The filter is re-enabled only when the base class reports the call as active.
        if (isActive()) {
            GlobalState.INSTANCE.setFilterEnabled(true);
        }
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        cancelProgress();
        // A blank reason, including the initial empty string, is replaced with the code 10 before
        // reporting.
        if (StringsKt.isBlank(this.reason)) {
            this.reason = "10";
        }
        report(getToken(), getStatus(), this.reason);
    }

    public final void cancelTimer() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
    }

    public final SpannableStringBuilder buildContinueTip() {
        Drawable icon = ResourceUtils.getDrawable(com.dalvario.vivi.lite.R.drawable.logo_round);
        icon.setBounds(0, 0, AppExtensionsKt.toDisplaySize(25), AppExtensionsKt.toDisplaySize(25));
        // The icon is drawn 25 display units square and centred, then a 10-unit gap, then the tip
        // text. The text is formatted with 120 when the call mode is 2 and with 60 otherwise.
        SpannableStringBuilder charSequence = new SpanUtils().appendImage(icon, 2).appendSpace(AppExtensionsKt.toDisplaySize(10)).append(AppExtensionsKt.getStringFormatted(com.dalvario.vivi.lite.R.string.match_continue_call_tip, getCallMode() == 2 ? "120" : "60")).create();
        Intrinsics.checkNotNullExpressionValue(charSequence, "obtain()\n            .appendImage(drawable, SpanUtils.ALIGN_CENTER)\n            .appendSpace(10.pt)\n            .append(\n                getString(\n                    R.string.match_continue_call_tip,\n                    if (mCallType == 2) \"120\" else \"60\"\n                )\n            )\n            .create()");
        return charSequence;
    }

    public final void report(String token, String showedFace, String reason) {
        Intrinsics.checkNotNullParameter(showedFace, "showedFace");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // The reported flag makes the exit report one-shot: stop and direct callers can both reach
        // here, but exitMatch runs at most once per view model.
        if (!this.reported) {
            this.reported = true;
            getConfig().exitMatch(token, showedFace, reason);
        }
    }

    public final MutableLiveData<Boolean> getTimeUp2() {
        return this.timeUp;
    }

    public final MutableLiveData<Integer> getProgress() {
        return this.progress;
    }

    public final int getCallType2() {
        return this.callType2;
    }

    public final String getReason() {
        return this.reason;
    }

    public final MatchTask getConfig() {
        return (MatchTask) this.config$delegate.getValue();
    }

    public final LiveData<UserInfo> getUserInfo() {
        // Looks up the peer's user data by the decimal text of getUserId.
        return ChatDataManager.INSTANCE.getUserLiveData2(String.valueOf(getUserId()));
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final void setCallType(int callType) {
        this.callType2 = callType;
    }

    public final void setReason(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.reason = str;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void startCountdown(int seconds) {
        // Cancelling first means only one timer can post timeUp, even if the countdown is
        // restarted.
        cancelTimer();
        // Multiplying by 1000L makes the product a long, so large second counts cannot overflow an
        // int. Ticks come every second but onTick does nothing; only the finish matters.
        this.countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // postValue hands the value to the main thread, where observers receive it.
                MatchRtcViewModel.this.getTimeUp2().postValue(true);
            }
        };
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.start();
        }
    }

    @SuppressLint({"ObjectAnimatorBinding"})
    public final void startProgress(int seconds, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Cancelling the previous animator first keeps two animators from driving the same
        // progress view.
        cancelProgress();
        if (view instanceof ProgressTarget) {
            ((ProgressTarget) view).setMax(seconds);
            ((ProgressTarget) view).setProgress(0);
        }
        // Animates the view's progress property linearly from 0 to seconds over seconds times 1000
        // ms, e.g. 60 steps through 0..60 over 60,000 ms. The view needs a setProgress(int) setter
        // for this property.
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "progress", 0, seconds);
        this.progressAnimator = animator;
        animator.setDuration(((long) seconds) * 1000L);
        animator.setInterpolator(new LinearInterpolator());
        // The listener is kept in a field so cancelProgress can remove this exact instance.
        this.progressListener = new ProgressUpdateListener(this);
        animator.addUpdateListener(this.progressListener);
        animator.start();
    }

    public final void cancelProgress() {
        ObjectAnimator animator = this.progressAnimator;
        if (animator != null) {
            // Removing the listener before cancelling stops any further progress posts once the
            // animation is cancelled.
            animator.removeUpdateListener(this.progressListener);
        }
        ObjectAnimator animator2 = this.progressAnimator;
        if (animator2 != null) {
            animator2.cancel();
        }
    }

    // holds the view model weakly so a running animation does not leak it
    public static final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final WeakReference<MatchRtcViewModel> viewModelRef;

        public ProgressUpdateListener(MatchRtcViewModel viewModel2) {
            Intrinsics.checkNotNullParameter(viewModel2, "viewModel");
            this.viewModelRef = new WeakReference<>(viewModel2);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            MatchRtcViewModel callViewModel2 = this.viewModelRef.get();
            if (callViewModel2 != null) {
                // The value posted is getMaxDuration minus getTickCount, not the animated value,
                // so the published progress follows the base class's tick counter.
                callViewModel2.getProgress().postValue(Integer.valueOf(callViewModel2.getMaxDuration() - callViewModel2.getTickCount()));
            }
        }
    }

    public static final class CallManagerProvider extends Lambda<MatchTask> implements Function0<MatchTask> {
        public static final CallManagerProvider instance = new CallManagerProvider();

        public CallManagerProvider() {
            super(0);
        }

        @Override
        public final MatchTask invoke() {
            // A new MatchTask is created on first use of the config delegate and is then reused by
            // report for this view model.
            return new MatchTask();
        }
    }
}
