/*
 * Runs the audio-only call screen on top of RTCActivity. init binds the call session and the
 * intent extras into the layout and wires two check boxes to the shared Agora RtcEngine. The
 * overrides give the base class its permissions, message views and mode, and turn state updates
 * coming back into binding changes. Both init and the static listeners fetch the engine from
 * AgoraManager each time and do nothing while it is null. updateDuration keeps the exit button
 * disabled until the interval reaches 3, and the session user's join marks the screen selected.
 */
package com.dalvario.vivi.activity;

public final class VoiceActivity extends RTCActivity<app.ui.binding.DetailItemBinding> {

    public VoiceActivity() {
        super(com.dalvario.vivi.lite.R.layout.activity_voice);
    }

    /**
     * A checked speaker box turns the speakerphone off, since init starts the call with it on.
     */
    public static final void onSpeakerphoneChanged(final android.widget.CompoundButton b, final boolean checked) {
        final io.agora.rtc.RtcEngine rtcEngine = io.agora.capture.preview.AgoraManager.Companion.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.setEnableSpeakerphone(!checked);
    }

    /**
     * A checked mic box mutes the local audio stream; unchecking it unmutes.
     */
    public static final void onMicMuteChanged(final android.widget.CompoundButton b, final boolean checked) {
        final io.agora.rtc.RtcEngine rtcEngine = io.agora.capture.preview.AgoraManager.Companion.getInstance().getRtcEngine();
        if (rtcEngine == null) {
            return;
        }
        rtcEngine.muteLocalAudioStream(checked);
    }

    @Override
    public void init() {
        final android.content.Intent intent = getIntent();
        // Without intent extras nothing is bound and the audio toggles get no listeners.
        if (intent == null) {
            return;
        }
        final android.os.Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        final app.ui.binding.DetailItemBinding binding = getBinding();
        final app.viewmodel.RTCViewModel callViewModel = getCallViewModel();
        // A missing view model leaves the session binding null.
        binding.setViewModel(callViewModel == null ? null : callViewModel.getSession());
        getBinding().setTitle(extras.getString("price"));
        // Selected stays false until onUserJoined sees the session's user join.
        getBinding().setSelected(java.lang.Boolean.FALSE);
        final app.ui.binding.DetailItemBinding detailItemBinding = getBinding();
        final app.viewmodel.RTCViewModel callViewModel2 = getCallViewModel();
        java.lang.Integer callTypeCode = null;
        app.model.EventType callType;
        if (callViewModel2 != null && (callType = callViewModel2.getCallType()) != null) {
            callTypeCode = callType.getCode();
        }
        final int typeOneCode = app.model.EventType.TypeOne.INSTANCE.getCode();
        // Delete is shown only when the call type code equals TypeOne's code; a missing call type
        // hides it.
        detailItemBinding.setShowDelete(callTypeCode != null && callTypeCode.intValue() == typeOneCode);
        getBinding().setVisible(java.lang.Boolean.FALSE);
        final app.ui.binding.DetailItemBinding detailItemBinding2 = getBinding();
        final app.viewmodel.RTCViewModel callViewModel3 = getCallViewModel();
        java.lang.Boolean follow = null;
        if (callViewModel3 != null) {
            final app.model.Caller caller = callViewModel3.getSession();
            if (caller != null) {
                follow = caller.getFollow();
            }
        }
        // Follow stays null when there is no session and is passed to the binding as is.
        detailItemBinding2.setEnabled(follow);
        final io.agora.rtc.RtcEngine rtcEngine = io.agora.capture.preview.AgoraManager.Companion.getInstance().getRtcEngine();
        if (rtcEngine != null) {
            // The speakerphone starts on, so checking the speaker box below turns it off.
            rtcEngine.setEnableSpeakerphone(true);
        }

        getBinding().checkBoxSecond.setOnCheckedChangeListener((b, checked) -> onSpeakerphoneChanged(b, checked));

        getBinding().checkBox.setOnCheckedChangeListener((k, b) -> onMicMuteChanged(k, b));
    }

    @java.lang.Override
    public void onClick(final android.view.View view) {
        // Base handling runs first; only the report button is handled here.
        super.onClick(view);
        java.lang.Integer i = view == null ? null : view.getId();
        if (i == null || i != com.dalvario.vivi.lite.R.id.report) {
            return;
        }
        // The report carries the view model's user id as a string, the call token as the channel
        // name, a fixed reportFrom of "3" and no image upload.
        launchActivity(ReportActivity.class, androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to("userId",
                java.lang.String.valueOf(getCallViewModel().getUserId())), kotlin.TuplesKt.to("channelName", getCallViewModel().getToken()),
                kotlin.TuplesKt.to("reportFrom", "3"), kotlin.TuplesKt.to("uploadImg", java.lang.Boolean.FALSE)));
    }

    @java.lang.Override
    public void setLoading(final boolean value) {
    }

    @java.lang.Override
    public void setFollowState(final boolean value) {
        getBinding().setEnabled(value);
    }

    @java.lang.Override
    public void setFriendState(final java.lang.String value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "status");
        getBinding().setContent(value);
    }

    @java.lang.Override
    public void updateCallState(final boolean show, final boolean value) {
        // show drives the send button's selected state, and value drives the binding's loading
        // flag.
        getBinding().setLoading(value);
        getBinding().messageSend.setSelected(show);
    }

    @java.lang.Override
    public int getCallMode() {
        return 1;
    }

    @java.lang.Override
    public java.lang.String[] getPermissions() {
        // Only the microphone permission is requested for this screen.
        return new java.lang.String[]{"android.permission.RECORD_AUDIO"};
    }

    @java.lang.Override
    public android.view.View[] getMessageViews() {
        // Fourteen views are handed to the base class in a fixed order. Adding a view means
        // growing the array and keeping every index filled.
        final android.view.View[] views = new android.view.View[14];
        android.widget.ImageView report = getBinding().report;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(report, "mBinding.report");
        views[0] = report;
        android.widget.ImageView callAccept = getBinding().callAccept;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callAccept, "mBinding.callAccept");
        views[1] = callAccept;
        android.widget.ImageView callEnd = getBinding().callEnd;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(callEnd, "mBinding.callEnd");
        views[2] = callEnd;
        android.widget.ImageView exit = getBinding().exit;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exit, "mBinding.exit");
        views[3] = exit;
        android.widget.ImageView gift = getBinding().gift;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gift, "mBinding.gift");
        views[4] = gift;
        android.widget.ImageView charge = getBinding().charge;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(charge, "mBinding.charge");
        views[5] = charge;
        android.widget.ImageView friend = getBinding().friend;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(friend, "mBinding.friend");
        views[6] = friend;
        android.widget.ImageView follow = getBinding().follow;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(follow, "mBinding.follow");
        views[7] = follow;
        io.common.widget.roundview.RTextView messageSend = getBinding().messageSend;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messageSend, "mBinding.messageSend");
        views[8] = messageSend;
        android.widget.ImageView send = getBinding().send;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(send, "mBinding.send");
        views[9] = send;
        android.widget.ImageView recordVoice = getBinding().recordVoice;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recordVoice, "mBinding.recordVoice");
        views[10] = recordVoice;
        androidx.recyclerview.widget.RecyclerView messages = getBinding().messages;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messages, "mBinding.messages");
        views[11] = messages;
        android.widget.ImageView great = getBinding().great;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(great, "mBinding.great");
        views[12] = great;
        io.common.widget.roundview.RTextView greatNum = getBinding().greatNum;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(greatNum, "mBinding.greatNum");
        views[13] = greatNum;
        return views;
    }

    @java.lang.Override
    public void updateDuration(final java.lang.String time, final int interval) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(time, "time");
        final android.widget.TextView label = getBinding().textHeader;
        if (label != null) {
            label.setText(time);
        }
        // For intervals below 3 the label counts down; for example, interval 1 shows "2". From 3
        // on, the layout expands and exit becomes clickable.
        if (interval < 3) {
            getBinding().textAction.setText(java.lang.String.valueOf(3 - interval));
        }
        getBinding().setExpanded(interval >= 3);
        getBinding().exit.setClickable(interval >= 3);
    }

    @java.lang.Override
    public void onUserJoined(final int userId) {
        // Base handling runs first; a null session or user id makes this method ignore the join.
        super.onUserJoined(userId);
        final app.model.Caller session = getCallViewModel().getSession();
        java.lang.Integer sessionUserId = session == null ? null : session.getUserId();
        if (sessionUserId == null) {
            return;
        }
        // Only the session's own user marks the screen selected; joins by other users are ignored.
        if (userId != sessionUserId.intValue()) {
            return;
        }
        getBinding().setSelected(java.lang.Boolean.TRUE);
    }
}
