/*
 * Coordinates the soft keyboard with an input panel, optional voice, expression and gift panels,
 * and a RecyclerView shown above them. Builder-style setters store the views and cache panel
 * heights in static fields that every instance and KeyboardPopup share. setContext must come
 * before bindRootLayout, which creates the KeyboardPopup whose shown and hidden callbacks drive
 * the input-panel animation and refresh those heights. The input panel reports state changes
 * through an InputStateListener that toggles panel visibility, and it requests motion through a
 * callback that ends in animatePanelChange.
 */
package app.inputpanel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.util.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 面板管理器
 * <br>用于处理输入法面板与其他工具面板的切换逻辑
 */

public final class PanelManager {
    /**
     * Cached heights live in static fields, so every PanelManager and KeyboardPopup reads and
     * writes the same values; they are reached through Companion.
     */
    public static int keyboardHeight;
    public static int inputPanelHeight;
    public static int expressionPanelHeight;
    public static int giftPanelHeight;
    public static int voicePanelHeight;
    public static final Companion Companion = new Companion();
    /**
     * Must be set through setContext before bindRootLayout, which passes it to the KeyboardPopup
     * constructor.
     */
    public Context context;
    @Nullable
    public RecyclerView recyclerView;
    @Nullable
    public InputPanel inputPanel;
    @Nullable
    public Panel expressionPanel;
    @Nullable
    public Panel voicePanel;
    @Nullable
    public Panel giftPanel;
    /**
     * The last target type passed to animatePanelChange. It is null until the first animation, and
     * the keyboard callback treats null as NONE.
     */
    @Nullable
    public PanelType panelType;
    @Nullable
    public ViewGroup rootLayout;
    @Nullable
    public KeyboardPopup popupWindow;
    /**
     * Set true on each keyboard-shown report and false on each hidden report; only those popup
     * callbacks write it.
     */
    public boolean keyboardShown;
    @Nullable
    public LayoutListener panelListener;
    /**
     * When false, the list keeps its position during panel animations: the recycler animator is
     * still built but never played.
     */
    public boolean recyclerAnimated;

    public final PanelManager setContext(@NotNull Context context){
        this.context = context;
        return this;
    }

    /**
     * 释放资源
     */
    public final void release() {
        // Panels are reset before their references are dropped, so each one can collapse first.
        // The popup is dismissed and cleared so that the next bindRootLayout creates a new one.
        this.resetPanels();
        this.inputPanel = null;
        this.expressionPanel = null;
        this.giftPanel = null;
        this.voicePanel = null;
        PopupWindow popup = this.popupWindow;
        if (popup != null) {
            popup.dismiss();
        }
        this.popupWindow = null;
    }

    /**
     * Calls reset on every non-null panel, in the order input, expression, gift, voice; missing
     * panels are skipped.
     */
    public final void resetPanels() {
        Panel panel = this.inputPanel;
        if (panel != null) {
            panel.reset();
        }
        panel = this.expressionPanel;
        if (panel != null) {
            panel.reset();
        }
        panel = this.giftPanel;
        if (panel != null) {
            panel.reset();
        }
        panel = this.voicePanel;
        if (panel != null) {
            panel.reset();
        }
    }

    /**
     * Stores the keyboard height for all instances and seeds the input panel height only while it
     * is still 0, so a value from setInputPanel is kept. For example, withKeyboardHeight(840)
     * after setInputPanel with a 120 px panel leaves the input height at 120.
     */
    @NotNull
    public final PanelManager withKeyboardHeight(int keyboardHeight) {
        Companion.setKeyboardHeight(keyboardHeight);
        if (Companion.getInputPanelHeight() == 0) {
            Companion.setInputPanelHeight(keyboardHeight);
        }

        return this;
    }

    @NotNull
    public final PanelManager withPanelListener(@Nullable LayoutListener listener) {
        this.panelListener = listener;
        return this;
    }

    @NotNull
    public final PanelManager withScrollAnimation(boolean animated) {
        this.recyclerAnimated = animated;
        return this;
    }

    /**
     * The cached height is whatever getPanelHeight returns at this call; it is refreshed on every
     * keyboard-shown callback.
     */
    @NotNull
    public final <P extends Panel> PanelManager setExpressionPanel(@NotNull P panel) {
        this.expressionPanel = panel;
        Companion.setExpressionPanelHeight(panel.getPanelHeight());
        return this;

    }

    @NotNull
    public final <P extends InputPanel> PanelManager setInputPanel(@NotNull P panel) {
        this.inputPanel = panel;
        Companion.setInputPanelHeight(panel.getPanelHeight());
        // The listener casts each tool panel to View or ViewGroup, and the animation end handler
        // casts all three to ViewGroup, so tool panels must be ViewGroup subclasses or a
        // ClassCastException is thrown.
        panel.setOnInputStateChangedListener(new InputStateListener() {

            // Gift and voice are hidden before expression is shown, so only one tool panel is
            // visible at a time.
            public void onExpressionOpened() {
                Panel giftPanel = PanelManager.this.giftPanel;
                if (giftPanel != null) {
                    ((View) giftPanel).setVisibility(View.GONE);
                }

                Panel voicePanel = PanelManager.this.voicePanel;
                if (voicePanel != null) {
                    ((View) voicePanel).setVisibility(View.GONE);
                }

                Panel expressionPanel = PanelManager.this.expressionPanel;
                if (expressionPanel != null) {
                    ((ViewGroup) expressionPanel).setVisibility(View.VISIBLE);
                }

            }

            // The keyboard takes the panel area, so every tool panel is hidden and none is shown.
            public void onInputOpened() {
                Panel panel = PanelManager.this.expressionPanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

                panel = PanelManager.this.giftPanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

                panel = PanelManager.this.voicePanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

            }

            public void onGiftOpened() {
                Panel panel = PanelManager.this.voicePanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

                panel = PanelManager.this.expressionPanel;
                if (panel != null) {
                    ((ViewGroup) panel).setVisibility(View.GONE);
                }

                panel = PanelManager.this.giftPanel;
                if (panel != null) {
                    ((ViewGroup) panel).setVisibility(View.VISIBLE);
                }

            }

            // Voice is revealed through the show extension rather than setVisibility, after
            // expression and gift are hidden.
            public void onVoiceOpened() {
                Panel panel = PanelManager.this.expressionPanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

                panel = PanelManager.this.giftPanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

                panel = PanelManager.this.voicePanel;
                if (panel != null) {
                    ViewExtensionsKt.show((View) panel);
                }

            }

            // Does the same hiding as onInputOpened; the two differ only in which state the input
            // panel reports.
            public void onAllHidden() {
                Panel panel = PanelManager.this.expressionPanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

                panel = PanelManager.this.giftPanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

                panel = PanelManager.this.voicePanel;
                if (panel != null) {
                    ((View) panel).setVisibility(View.GONE);
                }

            }
        });
        // Bridges the Kotlin Function4 callback to animatePanelChange. The Float arguments are
        // unboxed, so they must not be null, and Unit.INSTANCE is returned because the Kotlin
        // function type needs a value.
        panel.setOnLayoutAnimatorHandleListener(new Function4<PanelType, PanelType, Float, Float, Unit>() {
            @Override
            public Unit invoke(PanelType panelType, PanelType lastPanelType, Float fromValue, Float toValue) {
                PanelManager.this.animatePanelChange(panelType, lastPanelType, fromValue, toValue);
                return Unit.INSTANCE;
            }
        });
        return this;
    }

    @NotNull
    public final <P extends Panel> PanelManager setGiftPanel(@NotNull P panel) {
        this.giftPanel = panel;
        Companion.setGiftPanelHeight(panel.getPanelHeight());
        return this;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @NotNull
    public final PanelManager setRecyclerView(@NotNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        ViewGroup parentView = (ViewGroup) recyclerView.getParent();
        if (parentView != null) {
            // touching the area around the list collapses all panels
            parentView.setOnTouchListener((view, event) -> {
                // Action 0 is ACTION_DOWN, so panels collapse as soon as a touch starts in the
                // parent. Returning false leaves the event to normal handling.
                if (event.getAction() == 0) {
                    this.resetPanels();
                }
                return false;
            });
        }
        // On the list itself, panels collapse on ACTION_UP (1), at the end of the gesture, and
        // returning false keeps scrolling working.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == 1) {
                PanelManager.this.resetPanels();
            }

            return false;
        });
        return this;
    }

    @NotNull
    public final PanelManager bindRootLayout(@NotNull ViewGroup rootLayout) {
        this.rootLayout = rootLayout;
        // Uses the context from setContext; a null context here reaches the popup's View
        // constructor.
        this.popupWindow = new KeyboardPopup(this.context, rootLayout);
        KeyboardPopup popup = this.popupWindow;
        if (popup != null) {
            // The popup reports keyboard changes here. The manager animates, updates its caches
            // and then forwards the change to the LayoutListener.
            popup.setListener(new KeyboardPopup.KeyboardListener() {
                public void onKeyboardShown(int height) {
                    // Animates only when the reported height differs from the cached one,
                    // comparing before the cache is updated below. If withKeyboardHeight already
                    // set 840 and the keyboard opens at 840, no animation runs here.
                    if (Companion.getKeyboardHeight() != height) {
                        PanelManager manager = PanelManager.this;
                        PanelType lastPanelType = manager.panelType;
                        if (lastPanelType == null) {
                            lastPanelType = PanelType.NONE;
                        }

                        View inputView = manager.inputPanel instanceof View ? (View) manager.inputPanel : null;
                        // The input panel moves from its own current offset up by the keyboard
                        // height, for example to -840 for an 840 px keyboard.
                        manager.animatePanelChange(PanelType.INPUT_MOTHOD, lastPanelType, inputView == null ? 0.0F : inputView.getTranslationY(), -((float) height));
                    }

                    Companion.setKeyboardHeight(height);
                    PanelManager.this.keyboardShown = true;
                    InputPanel inputPanel = PanelManager.this.inputPanel;
                    if (inputPanel != null) {
                        inputPanel.showInputPanel();
                    }

                    LayoutListener panelListener = PanelManager.this.panelListener;
                    if (panelListener != null) {
                        panelListener.onKeyboardShown(height);
                    }

                    // Each keyboard show refreshes every cached panel height, so panels that
                    // resize later are picked up the next time the keyboard opens.
                    Panel panel = PanelManager.this.inputPanel;
                    if (panel != null) {
                        Companion.setInputPanelHeight(panel.getPanelHeight());
                    }
                    panel = PanelManager.this.expressionPanel;
                    if (panel != null) {
                        Companion.setExpressionPanelHeight(panel.getPanelHeight());
                    }
                    panel = PanelManager.this.giftPanel;
                    if (panel != null) {
                        Companion.setGiftPanelHeight(panel.getPanelHeight());
                    }
                    panel = PanelManager.this.voicePanel;
                    if (panel != null) {
                        Companion.setVoicePanelHeight(panel.getPanelHeight());
                    }
                }

                // No animation runs on hide. The input panel is told first, then the listener, and
                // then the flag is cleared.
                public void onKeyboardHidden() {
                    InputPanel inputPanel = PanelManager.this.inputPanel;
                    if (inputPanel != null) {
                        inputPanel.hideInputPanel();
                    }

                    LayoutListener panelListener = PanelManager.this.panelListener;
                    if (panelListener != null) {
                        panelListener.onKeyboardHidden();
                    }

                    PanelManager.this.keyboardShown = false;
                }
            });
        }

        return this;
    }

    @SuppressLint("ObjectAnimatorBinding")
    public final void animatePanelChange(@NotNull PanelType panelType, @NotNull PanelType lastPanelType, float fromValue, float toValue) {
        int recyclerViewBottom = 0;
        this.panelType = panelType;
        if (this.recyclerView != null) {
            recyclerViewBottom = this.recyclerView.getBottom();
        }

        Panel panel = this.inputPanel;
        View inputPanelView = panel instanceof View ? (View) panel : null;
        int inputPanelTop = inputPanelView == null ? 0 : inputPanelView.getTop();
        // The list offset is the gap between the list bottom and the input-panel top minus the
        // travel, capped at 0 so the list only moves up. With bottom 1800, top 1900 and toValue
        // -840, the result is 100 - 840 = -740, so the list moves up 740; with toValue 0 it stays
        // at 0.
        float distance = Math.abs(recyclerViewBottom - inputPanelTop) - Math.abs(toValue);
        float offset = Math.min(0.0F, distance);
        // ObjectAnimator sets translationY by name on its target, so the input panel must be a
        // View.
        ObjectAnimator inputAnimator = ObjectAnimator.ofFloat(this.inputPanel, "translationY", fromValue, toValue);
        ObjectAnimator otherAnimator = null;
        // Each case resets the tool panels that are not the target. INPUT_MOTHOD animates only the
        // input panel, and NONE resets every panel, including the input panel, before only the
        // input panel moves.
        switch (panelType) {
            case INPUT_MOTHOD:
                if (this.expressionPanel != null) {
                    this.expressionPanel.reset();
                }

                if (this.voicePanel != null) {
                    this.voicePanel.reset();
                }

                if (this.giftPanel != null) {
                    this.giftPanel.reset();
                }
                break;
            case VOICE:
                if (this.expressionPanel != null) {
                    this.expressionPanel.reset();
                }

                if (this.giftPanel != null) {
                    this.giftPanel.reset();
                }

                otherAnimator = ObjectAnimator.ofFloat(this.voicePanel, "translationY", fromValue, toValue);
                break;
            case EXPRESSION:
                if (this.giftPanel != null) {
                    this.giftPanel.reset();
                }

                if (this.voicePanel != null) {
                    this.voicePanel.reset();
                }

                otherAnimator = ObjectAnimator.ofFloat(this.expressionPanel, "translationY", fromValue, toValue);
                break;
            case GIFT:
                if (this.expressionPanel != null) {
                    this.expressionPanel.reset();
                }

                if (this.voicePanel != null) {
                    this.voicePanel.reset();
                }

                otherAnimator = ObjectAnimator.ofFloat(this.giftPanel, "translationY", fromValue, toValue);
                break;
            case NONE:
                this.resetPanels();
                break;
            default:
                break;
        }

        // Starts from the list's current translation, so an interrupted animation continues from
        // where it is instead of jumping.
        ObjectAnimator recyclerViewAnimator = ObjectAnimator.ofFloat(this.recyclerView, "translationY", this.recyclerView == null ? 0.0F : this.recyclerView.getTranslationY(), offset);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(250L);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Four combinations are possible: input alone, input with list, input with tool panel, or
        // all three, and every animator in the set starts together.
        if (otherAnimator == null) {
            if (this.recyclerAnimated) {
                animatorSet.play(inputAnimator).with(recyclerViewAnimator);
            } else {
                animatorSet.play(inputAnimator);
            }
        } else if (this.recyclerAnimated) {
            animatorSet.play(inputAnimator).with(recyclerViewAnimator).with(otherAnimator);
        } else {
            animatorSet.play(inputAnimator).with(otherAnimator);
        }

        // When the set ends, the list jumps to its first item and each tool panel requests a new
        // layout. This also happens after a cancel, since cancelling an animator still ends it.
        animatorSet.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NotNull Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(@NotNull Animator animation) {
                        RecyclerView recyclerView = PanelManager.this.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                        Panel expressionPanel = PanelManager.this.expressionPanel;
                        if (expressionPanel != null) {
                            ((ViewGroup) expressionPanel).requestLayout();
                        }
                        Panel giftPanel = PanelManager.this.giftPanel;
                        if (giftPanel != null) {
                            ((ViewGroup) giftPanel).requestLayout();
                        }
                        Panel voicePanel = PanelManager.this.voicePanel;
                        if (voicePanel != null) {
                            ((ViewGroup) voicePanel).requestLayout();
                        }
                    }

                    @Override
                    public void onAnimationCancel(@NotNull Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(@NotNull Animator animation) {
                    }
                });
        animatorSet.start();
    }

    @Nullable
    public final PanelType getPanelType() {
        return this.panelType;
    }

    /**
     * Accessors for the static height fields. The class holds no state of its own, so one shared
     * instance serves all callers.
     */
    public static final class Companion {
        public Companion() {
        }

        public final int getExpressionPanelHeight() {
            return PanelManager.expressionPanelHeight;
        }

        public final int getInputPanelHeight() {
            return PanelManager.inputPanelHeight;
        }

        public final int getKeyboardHeight() {
            return PanelManager.keyboardHeight;
        }

        public final int getGiftPanelHeight() {
            return PanelManager.giftPanelHeight;
        }

        public final int getVoicePanelHeight() {
            return PanelManager.voicePanelHeight;
        }

        public final void setExpressionPanelHeight(int height) {
            PanelManager.expressionPanelHeight = height;
        }

        public final void setInputPanelHeight(int height) {
            PanelManager.inputPanelHeight = height;
        }

        public final void setKeyboardHeight(int height) {
            PanelManager.keyboardHeight = height;
        }

        public final void setGiftPanelHeight(int height) {
            PanelManager.giftPanelHeight = height;
        }

        public final void setVoicePanelHeight(int height) {
            PanelManager.voicePanelHeight = height;
        }
    }

    /**
     * Receives keyboard changes after the manager has updated its own panels and caches.
     */
    public interface LayoutListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

}
