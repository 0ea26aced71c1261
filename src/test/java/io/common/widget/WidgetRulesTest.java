/*
 * Exercises custom widgets in Robolectric through their public calls: StateView's one-at-a-time
 * states, ShapedView's measuring rules, SwitchView's listener-gated toggle, WaveSideBarView's
 * letter hit-testing, RTextView's rounded, state-dependent background, and EmojiManager's size
 * spans on emoji runs. Each test builds its widget on a shared, fully set-up Activity. It then
 * checks the result of measuring, layout, touch or selection.
 */
package io.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;

import com.dalvario.vivi.lite.R;

import io.common.widget.roundview.RTextView;
import io.common.widget.shape.view.ShapedView;
import lib.emoji.core.EmojiManager;
import io.common.widget.state.StateView;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void stateViewShowsOneStateAtATime() {
        FrameLayout parent = new FrameLayout(activity);
        StateView stateView = new StateView(activity);
        parent.addView(stateView);
        View loading = stateView.showLoading();
        // The loading state reads 2, and after hide the state reads 4.
        assertEquals(2, stateView.getCurrentState());
        View empty = stateView.showEmpty();
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Each show call hides the view of the previous state, so only one view is visible at a
        // time.
        assertEquals(View.GONE, loading.getVisibility());
        View retry = stateView.showRetry();
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, retry.getVisibility());
        stateView.hide();
        assertEquals(4, stateView.getCurrentState());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void shapeSizingRulesFixTheHeightFromTheWidth() {
        ShapedView view = new ShapedView(activity);
        int width = View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.AT_MOST);
        view.setDimensionRatio("16:9");
        // With an exact width of 320, the 16:9 ratio gives 320 × 9 / 16 = 180. That is above the
        // AT_MOST limit of 50, so the ratio wins over the limit.
        view.measure(width, height);
        assertEquals(180, view.getMeasuredHeight());
        view.setDimensionRatio(null);
        view.setSideLengthEquals(true);
        view.measure(width, height);
        // Equal side lengths copy the width, giving 320.
        assertEquals(320, view.getMeasuredHeight());
        view.setSideLengthEquals(false);
        view.measure(width, height);
        // With no ratio and no equal sides, the height falls back to the 50 offered.
        assertEquals(50, view.getMeasuredHeight());
    }

    @Test
    public void switchAsksItsListenerAndFlipsOnlyWithoutOne() {
        SwitchView switchView = new SwitchView(activity);
        switchView.performClick();
        // With no listener set, a click flips the switch open.
        assertTrue(switchView.isOpened());
        List<Boolean> requested = new ArrayList<>();
        switchView.setOnStateChangedListener((view, opened) -> requested.add(opened));
        switchView.performClick();
        assertEquals(List.of(false), requested);
        // With a listener set, the click only reports the requested state (false) and leaves the
        // switch open.
        assertTrue(switchView.isOpened());
        switchView.setChecked(false);
        assertFalse(switchView.isChecked());
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFinger() {
        WaveSideBarView bar = new WaveSideBarView(activity);
        bar.layout(0, 0, 40, 270);
        List<String> letters = new ArrayList<>();
        bar.setOnTouchLetterChangeListener(letters::add);
        // Positions above the bar clamp to index 0. The last pixel row of the 270-pixel bar gives
        // 26, the last index.
        assertEquals(0, bar.letterIndexAt(-5));
        assertEquals(26, bar.letterIndexAt(269));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 20, 25, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 20, 28, 0));
        // The down at y 25 and the move to y 28 together report "C" once, since both fall on the
        // same letter.
        assertEquals(List.of("C"), letters);
    }

    @Test
    public void roundViewHasRoundedEndsAndASelectedBackground() {
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rounded_ends, "true")
                .addAttribute(R.attr.background_normal, "#FF000000")
                .addAttribute(R.attr.background_selected, "#FFFF0000").build();
        RTextView view = new RTextView(activity, attrs);
        view.layout(0, 0, 100, 40);
        StateListDrawable states = (StateListDrawable) view.getBackground();
        GradientDrawable normal = (GradientDrawable) states.getCurrent();
        // Rounded ends on a 40-pixel-high view give a corner radius of half the height, 20.
        assertEquals(20f, normal.getCornerRadius(), 0.01f);
        assertEquals(0xFF000000, normal.getColor().getDefaultColor());
        view.setSelected(true);
        // Selecting the view switches the StateListDrawable to the red background_selected shape.
        assertEquals(0xFFFF0000, ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor());
    }

    @Test
    public void emojiRunsAreSizedAndJoinedSequencesStayOneRun() {
        SpannableStringBuilder text = new SpannableStringBuilder("hi \uD83D\uDE00 and \uD83D\uDC68\u200D\uD83D\uDC69!");
        EmojiManager.getInstance().replaceWithEmoji(activity, text, 30f);
        EmojiManager.getInstance().replaceWithEmoji(activity, text, 40f);
        AbsoluteSizeSpan[] spans = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        // Sizing the same text a second time leaves two spans, not four, so earlier spans are
        // replaced rather than stacked, and the new size of 40 applies.
        assertEquals(2, spans.length);
        assertEquals(40, spans[0].getSize());
        // The two surrogate pairs joined by U+200D (zero-width joiner) get one span covering the
        // whole sequence.
        assertEquals("\uD83D\uDC68\u200D\uD83D\uDC69", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
    }
}
