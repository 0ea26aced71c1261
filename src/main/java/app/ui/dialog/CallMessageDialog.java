/*
 * Builds and shows a bottom-anchored, full-width message dialog with a text field, a debounced
 * send button, an optional translate switch and an emotion panel that takes turns with the soft
 * keyboard. The panel's tag is the shared state: "show" records that the panel was asked for. The
 * keyboard listener hides the panel whenever the keyboard appears and shows it again once the
 * keyboard hides while the tag is set, and sending or dismissing clears the tag. Entered text goes
 * to sendBlock and switch changes go to translateBlock. Dismissal detaches the panel and
 * unregisters the keyboard listener from the activity window.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dalvario.vivi.im.panel.EmotionPanel;
import com.dalvario.vivi.lite.R;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;

import app.picker.util.ViewExtensionsKt;

import io.common.widget.roundview.RCheckBox;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CallMessageDialog {

    /**
     * Holds the panel only weakly, so once the panel has been collected a dismiss does nothing;
     * otherwise it clears the tag and removes the view from its parent.
     */
    public static final class ViewDismissListener implements DialogInterface.OnDismissListener {

        @NonNull
        public final WeakReference<View> viewRef;

        public ViewDismissListener(@NonNull View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            View view = viewRef.get();
            if (view != null) {
                view.setTag(null);
                ViewExtensionsKt.removeFromParent(view);
            }
        }
    }

    public static final Companion companion = new Companion(null);

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Limits input to 50 characters and replaces any filters already set on the field.
         */
        private static void setMaxLength(@NonNull EditText editText) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }

        /**
         * 软键盘显隐回调。
         * <ul>
         *   <li>键盘弹起：隐藏表情面板</li>
         *   <li>键盘收起：若表情面板标记为"show"，则显示</li>
         * </ul>
         */
        private static boolean onKeyboardChanged(@NonNull EmotionPanel emotionView, boolean visible, int height) {
            // visible comes from height > 0 at the registration site, and the boolean result is
            // ignored there.
            if (visible) {
                ViewExtensionsKt.hide(emotionView);
            } else if (Intrinsics.areEqual(emotionView.getTag(), "show")) {
                ViewExtensionsKt.show(emotionView);
            }
            return false;
        }

        /**
         * Adapts a Kotlin function to an OnClickListener so ClickUtils can debounce it; the
         * clicked view is passed straight through.
         */
        private static final class SendClickListener implements View.OnClickListener {

            @NonNull
            private final Function1 action;

            public SendClickListener(@NonNull Function1 action) {
                this.action = action;
            }

            @Override
            public final void onClick(View it) {
                action.invoke(it);
            }
        }

        private static final class EmotionClickListener implements View.OnClickListener {

            @NonNull
            private final Function1 action;

            public EmotionClickListener(@NonNull Function1 action) {
                this.action = action;
            }

            @Override
            public final void onClick(View it) {
                action.invoke(it);
            }
        }

        private static final class SendTextAction extends Lambda<Unit> implements Function1<View, Unit> {

            private final EditText $contentView;

            private final EmotionPanel $emotionView;

            private final Function1<String, Unit> $sendBlock;

            private final Dialog $dialog;

            public SendTextAction(EditText contentEdt, EmotionPanel emotionView, Dialog dialog, Function1<? super String, Unit> sendBlock) {
                super(1);
                this.$contentView = contentEdt;
                this.$emotionView = emotionView;
                this.$dialog = dialog;
                this.$sendBlock = (Function1<String, Unit>) sendBlock;
            }

            /**
             * 发送按钮点击处理：内容为空白时不发送。
             *
             * @param v 发送按钮 View
             */
            @Override
            public Unit invoke(View v) {
                // Blank means empty or whitespace only, so "  " is ignored and the dialog stays
                // open.
                Editable content = $contentView.getText();
                boolean isBlank = (content == null) || StringsKt.isBlank(content);
                if (isBlank) {
                    return Unit.INSTANCE;
                }

                // The tag is cleared first so later keyboard-hidden callbacks no longer bring the
                // panel back; the text is read after dismiss, which leaves the field's content in
                // place.
                $emotionView.setTag(null);
                $dialog.dismiss();
                $sendBlock.invoke($contentView.getText().toString());
                return Unit.INSTANCE;
            }
        }

        private static final class EmotionToggleAction extends Lambda<Unit> implements Function1<View, Unit> {

            private final EmotionPanel $emotionView;

            private final Activity $activity;

            private final View $contentView;

            public EmotionToggleAction(EmotionPanel emotionView, Activity activity, View contentView) {
                super(1);
                this.$emotionView = emotionView;
                this.$activity = activity;
                this.$contentView = contentView;
            }

            /**
             * 表情按钮点击处理
             *
             * @param v 表情按钮 View
             */
            @Override
            public Unit invoke(View v) {
                // Trace with the keyboard up and the panel hidden: the tag becomes "show" but the
                // panel stays hidden. hideSoftInput then closes the keyboard, onKeyboardChanged
                // sees a height of 0 together with the tag, and it shows the panel. With the
                // keyboard down the panel shows at once.
                boolean isVisible = $emotionView.getVisibility() == View.VISIBLE;

                if (isVisible) {
                    ViewExtensionsKt.hide($emotionView);
                    $emotionView.setTag(null);
                } else {
                    $emotionView.setTag("show");
                    if (!KeyboardUtils.isSoftInputVisible($activity)) {
                        ViewExtensionsKt.show($emotionView);
                    }
                }

                // Runs in both branches, so a tap on the button also closes the keyboard when it
                // hides the panel.
                KeyboardUtils.hideSoftInput($contentView);
                return Unit.INSTANCE;
            }
        }

        /**
         * The dialog is shown only when the activity is neither finishing nor destroyed. The
         * listeners and the keyboard registration are set up either way.
         */
        public final void show(final Activity activity, final boolean isChecked, final boolean visible, @NonNull final Function1<? super Boolean, Unit> translateBlock, @NonNull final Function1<? super String, Unit> sendBlock) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(translateBlock, "translateBlock");
            Intrinsics.checkNotNullParameter(sendBlock, "sendBlock");

            // 加载对话框布局
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.call_message_layout, null);
            final Dialog bottomDialog = new Dialog(activity, R.style.TranslucentDialog);

            final EditText contentEdt = (EditText) dialogView.findViewById(R.id.content_text);
            final View sendBtn = dialogView.findViewById(R.id.send);
            final RCheckBox translateBox = dialogView.findViewById(R.id.translate);
            final EmotionPanel emotionView = dialogView.findViewById(R.id.emotion_container);
            final View emotionBtn = (View) dialogView.findViewById(R.id.emotion);
            // Set before the change listener is attached, so the initial state does not reach
            // translateBlock.
            translateBox.setChecked(isChecked);

            // 注册防抖动点击事件
            try {
                SendTextAction sendAction = new SendTextAction(contentEdt, emotionView, bottomDialog, sendBlock);
                SendClickListener sendListener = new SendClickListener(sendAction);
                // Taps within 1000 ms of the last accepted one are ignored. A failure here is only
                // logged, and the dialog is still built without a send handler.
                ClickUtils.applySingleDebouncing(sendBtn, 1000L, sendListener);
                Unit unitValue = Unit.INSTANCE;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            translateBox.setOnCheckedChangeListener((buttonView, isChecked2) -> {
                onTranslateChanged(translateBlock, buttonView, isChecked2);
            });

            // The panel is hidden but its tag is kept, so a tag of "show" brings the panel back
            // when the keyboard closes.
            contentEdt.setOnClickListener(it -> {
                // 输入框点击时隐藏表情面板
                hidePanel(emotionView, it);
            });

            // visible toggles only the translate switch, not the dialog.
            if (visible) {
                ViewExtensionsKt.show(translateBox);
            } else {
                ViewExtensionsKt.hide(translateBox);
            }

            try {
                EmotionToggleAction emotionAction = new EmotionToggleAction(emotionView, activity, dialogView);
                EmotionClickListener emotionListener = new EmotionClickListener(emotionAction);
                ClickUtils.applySingleDebouncing(emotionBtn, 1000L, emotionListener);
                Unit unitValue = Unit.INSTANCE;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Intrinsics.checkNotNullExpressionValue(contentEdt, "contentView");
            emotionView.setEditView(contentEdt);

            bottomDialog.setContentView(dialogView);
            Window window = bottomDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            if (window != null) {
                // Zero turns off the window's enter and exit animations.
                window.setWindowAnimations(0);
            }

            WindowManager.LayoutParams p = window != null ? window.getAttributes() : null;
            if (p != null) {
                // Full screen width combined with bottom gravity makes the dialog span the bottom
                // edge.
                p.width = ScreenUtils.getScreenWidth();
            }
            if (window != null) {
                window.setAttributes(p);
            }

            if (!activity.isFinishing() && !activity.isDestroyed()) {
                bottomDialog.show();
            }

            Intrinsics.checkNotNullExpressionValue(emotionView, "emotionView");
            final ViewDismissListener dismissListener = new ViewDismissListener(emotionView);
            // Unregistering here is what stops the keyboard listener, which is registered on the
            // activity and not on the dialog.
            bottomDialog.setOnDismissListener(dialog -> {
                dismissListener.onDismiss(dialog);
                KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
            });

            // Applied in a post, so the limit is set after show has returned rather than during
            // inflation.
            dialogView.post(() -> {
                setMaxLength(contentEdt);
            });

            // 注册键盘状态监听器
            KeyboardUtils.registerSoftInputChangedListener(activity, height -> {
                // A new listener is registered on each call to show. Any height above zero counts
                // as the keyboard being open, and a height of 0 triggers the "show" check.
                onKeyboardChanged(emotionView, height > 0, height);
            });


        }

        /**
         * 翻译开关状态变化处理
         *
         * @param translateBlock 翻译开关状态回调
         * @param buttonView     触发变化的 CheckBox
         * @param isChecked      当前选中状态
         */
        private static final void onTranslateChanged(final Function1 translateBlock, CompoundButton buttonView, boolean isChecked) {
            // Forwards the current checked state on every change, true or false.
            Intrinsics.checkNotNullParameter(translateBlock, "$translateBlock");
            translateBlock.invoke(isChecked);
        }

        /**
         * 隐藏表情面板
         *
         * @param emotionEdt 表情面板视图
         * @param it         触发 View（输入框自身）
         */
        private static final void hidePanel(final EmotionPanel emotionEdt, View it) {
            ViewExtensionsKt.hide(emotionEdt);
        }
    }
}
