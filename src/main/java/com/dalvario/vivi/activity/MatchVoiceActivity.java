/*
 * Runs the voice-only screen of a matched call on top of MatchRtcActivity. It supplies the base
 * class with the views to manage, the media type and the RECORD_AUDIO permission. It then fills
 * the layout from the intent extras and the RTC view model's session. Two check boxes control the
 * Agora RtcEngine speakerphone and local audio mute. The base's countdown callbacks gate the exit
 * button, the report button opens ReportActivity, and call, follow and friend updates are mirrored
 * into the binding.
 */
package com.dalvario.vivi.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import com.dalvario.vivi.lite.R;

import app.model.Caller;
import app.model.EventType;
import app.ui.binding.DetailItemBinding;

import java.util.Optional;

import kotlin.TuplesKt;

import io.agora.capture.preview.AgoraManager;
import io.agora.rtc.RtcEngine;

public final class MatchVoiceActivity extends MatchRtcActivity<DetailItemBinding> {

    public MatchVoiceActivity() {
        super(R.layout.activity_voice);
    }

    @Override
    public View[] getMessageViews() {
        return new View[]{getBinding().report, getBinding().callAccept, getBinding().callEnd, getBinding().exit,
                getBinding().gift, getBinding().charge, getBinding().friend, getBinding().follow,
                getBinding().messageSend, getBinding().send, getBinding().recordVoice, getBinding().messages,
                getBinding().delayView, getBinding().matchDelay, getBinding().progress,
                getBinding().great, getBinding().greatNum, getBinding().callPayTips};
    }

    @Override
    public int getMediaType() {
        return 1;
    }

    @Override
    public String[] getPermissions() {
        // Only audio recording is requested; this screen asks for no camera permission.
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // Binding fields come from extras only when the intent carries a bundle. The progress
        // maximum and speakerphone are set either way.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                getBinding().setViewModel(getRtcViewModel().getSession());
                // A missing isWait counts as false, so the screen starts selected.
                boolean isWait = bundle.getBoolean("isWait", false);
                getBinding().setSelected(!isWait);
                getBinding().setTitle(bundle.getString("price"));
                // True only when a call type exists and its code equals TypeOne's code; a null
                // call type gives false.
                getBinding().setShowDelete(Optional.ofNullable(getRtcViewModel().getCallType()).map(EventType::getCode).filter(i -> i == EventType.TypeOne.INSTANCE.getCode()).isPresent());
                getBinding().setVisible(true);
                getBinding().setEnabled(Optional.ofNullable(getRtcViewModel().getSession()).map(Caller::getFollow).orElse(null));
            }
        }
        getBinding().progress.setMax(getRtcViewModel().getMaxDuration());

        // Calls start on the speakerphone. Every engine call is skipped while the engine is null.
        RtcEngine mRtcEngine = AgoraManager.Companion.getInstance().getRtcEngine();
        if (mRtcEngine != null) {
            mRtcEngine.setEnableSpeakerphone(true);
        }

        getBinding().checkBoxSecond.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RtcEngine mRtcEngine1 = AgoraManager.Companion.getInstance().getRtcEngine();
            if (mRtcEngine1 != null) {
                // Inverted: checking this box turns the speakerphone off.
                mRtcEngine1.setEnableSpeakerphone(!isChecked);
            }
        });

        getBinding().checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            RtcEngine mRtcEngine1 = AgoraManager.Companion.getInstance().getRtcEngine();
            if (mRtcEngine1 != null) {
                // Checked mutes the local audio stream; unchecked unmutes it.
                mRtcEngine1.muteLocalAudioStream(isChecked);
            }
        });
    }

    @Override
    public void showRemainingTime(String time, int second) {
        getBinding().textHeader.setText(time);
        // For second 1, textAction shows "2", the layout is not expanded and exit is not
        // clickable. From second 3 on, exit becomes clickable and textAction keeps its last value.
        if (second < 3) {
            getBinding().textAction.setText(String.valueOf(3 - second));
        }
        getBinding().setExpanded(second >= 3);
        getBinding().exit.setClickable(second >= 3);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The base class handles the click first. The report extras carry the user id as a string
        // and the channel token as channelName.
        if (v != null && v.getId() == R.id.report) {
            launchActivity(ReportActivity.class, BundleKt.bundleOf(
                    TuplesKt.to("userId", String.valueOf(getRtcViewModel().getUserId())),
                    TuplesKt.to("reportFrom", "2"),
                    TuplesKt.to("channelName", getRtcViewModel().getToken()),
                    TuplesKt.to("uploadImg", Boolean.FALSE)));
        }
    }

    @Override
    public void onUserJoined(int uid) {
        super.onUserJoined(uid);
        // When the joining remote uid equals the session caller's user id, the screen becomes
        // selected, the same flag a false isWait sets at start.
        Integer userId = Optional.ofNullable(getRtcViewModel().getSession()).map(Caller::getUserId).orElse(null);
        if (userId != null && uid == userId) {
            getBinding().setSelected(true);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCallStatusUpdated(boolean selfSpeaking, int remoteVolume) {

    }

    @Override
    public void updateCallState(boolean enabled, boolean loading) {
        getBinding().setLoading(loading);
        getBinding().messageSend.setSelected(enabled);
    }

    @Override
    public void onFollowChanged(boolean checked) {
        getBinding().setEnabled(checked);
    }

    @Override
    public void onFriendIdChanged(String status) {
        getBinding().setContent(status);
    }
}
