/*
 * This test checks how PanelManager coordinates an input panel with an expression panel and a gift
 * panel. It installs a listener on the input panel and shows one tool panel at a time in response
 * to that listener's callbacks. On an animated panel change, it resets panels other than the one
 * being opened. FakePanel keeps the listener it is given, counts reset calls and reports a fixed
 * height of 120.
 */
package app.inputpanel;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

@RunWith(RobolectricTestRunner.class)
public class PanelSwitchingTest {

    static class FakePanel extends FrameLayout implements InputPanel {
        /**
         * Set through setOnInputStateChangedListener; the test calls it directly to act out the
         * input panel's state changes.
         */
        InputStateListener stateListener;
        /**
         * Counts reset calls so the test can tell which panels a change reset.
         */
        int resets;

        FakePanel(Context context) {
            super(context);
        }

        @Override
        public int getPanelHeight() {
            return 120;
        }

        @Override
        public void reset() {
            resets++;
        }

        @Override
        public void setOnInputStateChangedListener(InputStateListener listener) {
            stateListener = listener;
        }

        @Override
        public void setOnLayoutAnimatorHandleListener(Function4<? super PanelType, ? super PanelType, ? super Float, ? super Float, Unit> listener) {
        }

        @Override
        public void showInputPanel() {
        }

        @Override
        public void hideInputPanel() {
        }
    }

    @Test
    public void oneToolPanelShowsAtATimeAndSwitchingResetsTheOthers() {
        Context context = RuntimeEnvironment.getApplication();
        FakePanel input = new FakePanel(context);
        FakePanel expression = new FakePanel(context);
        FakePanel gift = new FakePanel(context);
        PanelManager manager = new PanelManager().setContext(context)
                .setExpressionPanel(expression).setGiftPanel(gift).setInputPanel(input);
        // The expression panel's fixed 120 is what the manager's companion reports once the panel
        // has been set.
        assertEquals(120, PanelManager.Companion.getExpressionPanelHeight());

        input.stateListener.onExpressionOpened();
        assertEquals(View.VISIBLE, expression.getVisibility());
        assertEquals(View.GONE, gift.getVisibility());
        input.stateListener.onGiftOpened();
        assertEquals(View.GONE, expression.getVisibility());
        assertEquals(View.VISIBLE, gift.getVisibility());
        input.stateListener.onAllHidden();
        assertEquals(View.GONE, gift.getVisibility());

        // Going from EXPRESSION to GIFT (0 to -120) resets the gift panel once and the expression
        // panel not at all, and getPanelType still reports EXPRESSION.
        manager.animatePanelChange(PanelType.EXPRESSION, PanelType.GIFT, 0f, -120f);
        assertEquals(PanelType.EXPRESSION, manager.getPanelType());
        assertEquals(1, gift.resets);
        assertEquals(0, expression.resets);
        // Going from INPUT_MOTHOD to EXPRESSION gives both tool panels one more reset, leaving
        // expression at 1 and gift at 2.
        manager.animatePanelChange(PanelType.INPUT_MOTHOD, PanelType.EXPRESSION, -120f, -300f);
        assertEquals(1, expression.resets);
        assertEquals(2, gift.resets);
    }
}
