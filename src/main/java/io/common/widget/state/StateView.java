/*
 * A placeholder View that takes no space and never draws; it lazily inflates empty, retry, loading
 * and error layouts into its own parent at its own index and switches which one is shown. Each
 * show method inflates its layout on first use through inflateAndAdd. It then calls showView and
 * showOnly to make that view visible and hide the others, and records a state code in
 * currentState, while hide records code 4. Every visibility change goes through setViewVisibility,
 * which animates through animatorProvider when one is set. The placeholder must sit in a ViewGroup
 * before the first show call, and it removes itself once enough state views exist.
 */
package io.common.widget.state;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.blankj.utilcode.util.ClickUtils;

import com.dalvario.vivi.lite.R;
import app.picker.util.ViewExtensionsKt;
import lib.common.widget.state.ContentViewRegistry;

public class StateView extends View {
    /**
     * Optional inflater for the state layouts. When null, inflateAndAdd falls back to
     * LayoutInflater.from on this view's context.
     */
    public LayoutInflater inflater;
    public View emptyView;
    public View retryView;
    public View loadingView;
    public View errorView;
    public int emptyResource;
    public int retryResource;
    public int loadingResource;
    public int errorResource;
    /**
     * When true, tapping the error or retry view switches to the loading view before the retry
     * callback fires.
     */
    public boolean retryOnClick;
    public OnInflateListener inflateListener;
    public OnRetryClickListener retryListener;
    public OnEmptyClickListener emptyClickListener;
    /**
     * These two parameter objects are single shared instances, reused for every state view added
     * to a ConstraintLayout or RelativeLayout parent.
     */
    public ConstraintLayout.LayoutParams constraintParams;
    public RelativeLayout.LayoutParams relativeParams;
    // 0: empty, 1: retry, 2: loading, 3: error, 4: content
    public int currentState = 2;
    /**
     * While null, visibility changes are applied at once with no animation.
     */
    public ContentViewRegistry animatorProvider = null;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
        // Any layout attribute that is missing reads as 0 and is replaced by the built-in default
        // layout just below.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateView);
        emptyResource = a.getResourceId(R.styleable.StateView_emptyResource, 0);
        retryResource = a.getResourceId(R.styleable.StateView_retryResource, 0);
        errorResource = a.getResourceId(R.styleable.StateView_errorResource, 0);
        loadingResource = a.getResourceId(R.styleable.StateView_loadingResource, 0);
        a.recycle();
        if (emptyResource == 0) {
            emptyResource = R.layout.state_view_empty;
        }
        if (retryResource == 0) {
            retryResource = R.layout.state_view_retry;
        }
        if (loadingResource == 0) {
            loadingResource = R.layout.state_view_loading;
        }
        if (errorResource == 0) {
            errorResource = R.layout.state_view_error;
        }

        // Without XML attributes, the state views fill a RelativeLayout parent or are pinned to
        // all four edges of a ConstraintLayout parent. With attributes, both parameter objects are
        // read from the same attribute set as this view.
        if (attrs == null) {
            relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            constraintParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            constraintParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            constraintParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            constraintParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            constraintParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            relativeParams = new RelativeLayout.LayoutParams(context, attrs);
            constraintParams = new ConstraintLayout.LayoutParams(context, attrs);
        }
        // This goes through the overridden setVisibility, which only touches the four state views.
        // None of them exist yet, so nothing changes here.
        setVisibility(GONE);
        // 默认不绘制
        setWillNotDraw(true);
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for the current
     * display metrics. It returns 0 when the theme does not define it.
     */
    public int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.actionBarSize, tv,
                true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data,
                    getResources().getDisplayMetrics());

        }
        return 0;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Used by the debounced listener that showEmpty attaches. onEmptyClick below does the same
     * work for the plain listener set in setEmptyResource.
     */
    private void onEmptyViewTap(View view) {
        if (emptyClickListener != null) {
            emptyClickListener.onClick();
        }
    }

    private void onEmptyClick(View v) {
        if (emptyClickListener != null) {
            emptyClickListener.onClick();
        }
    }

    /**
     * Does nothing unless a retry listener is set. The callback is posted 100 ms later on the
     * error view, so a loading view shown first gets a chance to appear.
     */
    private void onErrorClick(View v) {
        if (retryListener != null) {
            if (retryOnClick) {
                showLoading();
            }
            errorView.postDelayed(this::onErrorRetry, 100);
        }
    }

    /**
     * Same flow as onErrorClick, but the delayed callback is posted on the retry view.
     */
    private void onRetryClick(View v) {
        if (retryListener != null) {
            if (retryOnClick) {
                showLoading();
            }
            retryView.postDelayed(this::onRetryViewRetry, 100);
        }
    }

    private void onErrorRetry() {
        retryListener.onRetry();
    }

    private void onRetryViewRetry() {
        retryListener.onRetry();
    }

    /**
     * onMeasure方法中强制设置大小为0
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The placeholder always measures 0 by 0, so it holds a slot in the parent without taking
        // space. Its state views are laid out as its siblings.
        setMeasuredDimension(0, 0);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        // do nothing
        // 屏蔽view的绘制
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Reset all properties values of the given view.
     */
    public final void resetView(View panel) {
        // Restores identity transforms so that a view left mid-animation starts clean under a new
        // animator provider.
        if (panel == null) return;
        panel.setTranslationX(0);
        panel.setTranslationY(0);
        panel.setAlpha(1);
        panel.setRotation(0);
        panel.setScaleX(1);
        panel.setScaleY(1);
    }

    public final void setViewVisibility(View view, int visibility) {
        if (view == null) return;
        // A null view, or a visibility the view already has, is a no-op. This also keeps an
        // animation from being started twice.
        if (visibility == view.getVisibility()) return;

        if (animatorProvider != null) {
            animateVisibility(view);
        } else {
            view.setVisibility(visibility);
        }
    }

    public void setAnimatorProvider(ContentViewRegistry contentViewRegistry) {
        // Only the empty, loading and retry views are reset here.
        animatorProvider = contentViewRegistry;
        resetView(emptyView);
        resetView(loadingView);
        resetView(retryView);
    }

    public void setEmptyResource(@LayoutRes int emptyResource) {
        this.emptyResource = emptyResource;
        if (emptyView != null) {
            // Requires this view or the old empty view to be inside a ViewGroup, because
            // inflateAndAdd returns null otherwise. A removed placeholder is put back at the old
            // empty view's index.
            ViewParent emptyParent = emptyView.getParent();
            if (getParent() == null && emptyParent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) emptyParent;
                group.addView(this, group.indexOfChild(emptyView));
            }
            ViewExtensionsKt.removeFromParent(emptyView);
        }
        emptyView = inflateAndAdd(emptyResource, 0);
        // Unlike showEmpty, this attaches a plain listener with no debouncing.
        emptyView.setOnClickListener(this::onEmptyClick);
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setLoadingResource(@LayoutRes int loadingResource) {
        // Only the id is stored. It takes effect only if the loading view has not been inflated
        // yet, because showLoading inflates just once. setRetryResource behaves the same way.
        this.loadingResource = loadingResource;
    }

    public void setOnEmptyClickListener(OnEmptyClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
    }

    public void setOnInflateListener(OnInflateListener inflateListener) {
        this.inflateListener = inflateListener;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        // Defaults to showing the loading view on tap before retrying.
        setRetryListener(listener, true);
    }

    /**
     * 重试回调
     *
     * @param listener   回调
     * @param retryOnTap 点击时是否先显示加载视图
     */
    public void setRetryListener(OnRetryClickListener listener,
                                 boolean retryOnTap) {
        retryListener = listener;
        retryOnClick = retryOnTap;
    }

    public void setRetryResource(@LayoutRes int retryResource) {
        this.retryResource = retryResource;
    }

    /**
     * super.setVisibility is never called, so this view's own visibility flag is left as it is.
     * The requested value goes only to the four state views.
     */
    @Override
    public void setVisibility(int visibility) {
        // Applies the visibility to the state views instead of this view
        setViewVisibility(emptyView, visibility);
        setViewVisibility(retryView, visibility);
        setViewVisibility(errorView, visibility);
        setViewVisibility(loadingView, visibility);

    }

    public final void stopLoadingAnimation() {
        if (loadingView != null) {
            View view = loadingView.findViewById(R.id.lottie);
            // The instanceof check alone already rules out null. Only a Lottie view with id lottie
            // is cancelled.
            if (view != null && view instanceof LottieAnimationView) {
                ((LottieAnimationView) view).cancelAnimation();
            }
        }
    }

    /**
     * Views are matched by reference. A view that is none of the four, including null, causes all
     * four to be hidden.
     */
    public final void showOnly(View view) {
        if (emptyView == view) {
            setViewVisibility(loadingView, GONE);
            setViewVisibility(retryView, GONE);
            setViewVisibility(errorView, GONE);
        } else if (loadingView == view) {
            setViewVisibility(emptyView, GONE);
            setViewVisibility(retryView, GONE);
            setViewVisibility(errorView, GONE);
        } else if (retryView == view) {
            setViewVisibility(emptyView, GONE);
            setViewVisibility(loadingView, GONE);
            setViewVisibility(errorView, GONE);
        } else if (errorView == view) {
            setViewVisibility(emptyView, GONE);
            setViewVisibility(loadingView, GONE);
            setViewVisibility(retryView, GONE);
        } else {
            setViewVisibility(emptyView, GONE);
            setViewVisibility(loadingView, GONE);
            setViewVisibility(retryView, GONE);
            setViewVisibility(errorView, GONE);
        }
    }

    /**
     * @param layoutResId the resource id of the view to be inflated
     * @return the inflated view
     */
    public final View inflateAndAdd(@LayoutRes int layoutResId, int state) {
        ViewParent viewParent = getParent();
        // Returns null when this view has no ViewGroup parent or the layout id is 0, so callers
        // get a null view in that case.
        if (viewParent == null || !(viewParent instanceof ViewGroup) || layoutResId == 0) {
            return null;
        }
        ViewGroup parent = (ViewGroup) viewParent;
        LayoutInflater inflater = this.inflater;
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // The view is inflated against the parent so its layout parameters are generated, but it
        // is not attached. It is added explicitly below.
        View view = inflater.inflate(layoutResId, parent, false);
        // Adding at the placeholder's index puts the new view in its slot and pushes the
        // placeholder one step later.
        int index = parent.indexOfChild(this);
        // Clickable so that touches on the state view do not fall through to the views beneath it.
        // It starts GONE until a show call reveals it.
        view.setClickable(true);
        view.setVisibility(GONE);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            if (parent instanceof RelativeLayout) {
                // For a RelativeLayout parent, the placeholder's margins are copied onto the
                // shared relative parameters. For a ConstraintLayout parent, the shared constraint
                // parameters are used. Any other parent receives the placeholder's own parameter
                // object.
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
                relativeParams.setMargins(margins.leftMargin,
                        margins.topMargin,
                        margins.rightMargin,
                        margins.bottomMargin);
                lp = relativeParams;
            } else if (parent instanceof ConstraintLayout) {
                lp = constraintParams;
            }
            parent.addView(view, index, lp);
        } else {
            parent.addView(view, index);
        }
        // The fields are checked before the caller stores this call's result. For example, after
        // showEmpty, showLoading and showRetry, the placeholder is still attached. It is removed
        // during the next inflation, such as showError. removeViewInLayout skips the layout
        // request that removeView would make.
        if (loadingView != null && retryView != null && emptyView != null) {
            //自己从父容器中移除
            parent.removeViewInLayout(this);
        }
        if (inflateListener != null) {
            // The state code passed here matches the currentState values: 0 empty, 1 retry, 2
            // loading, 3 error.
            inflateListener.onInflated(state, view);
        }
        return view;
    }

    public final void showView(View view) {
        // Shows the placeholder and the target before showOnly hides the remaining state views.
        setViewVisibility(this, VISIBLE);
        setViewVisibility(view, VISIBLE);
        showOnly(view);
    }

    public void hide() {
        // Code 4 marks that content is showing. The two visibility calls route the GONE request
        // through setViewVisibility and then through the overridden setVisibility on all four
        // state views.
        currentState = 4;
        setViewVisibility(this, GONE);
        setVisibility(GONE);
        stopLoadingAnimation();
    }

    /**
     * @return empty view
     */
    public View showEmpty() {
        if (emptyView == null) {
            emptyView = inflateAndAdd(emptyResource, 0);
            // The tap listener is attached only on first inflation and ignores repeat taps within
            // 1000 ms.
            ClickUtils.applySingleDebouncing(emptyView, 1000L, this::onEmptyViewTap);
        }
        stopLoadingAnimation();
        showView(emptyView);
        currentState = 0;
        return emptyView;
    }

    /**
     * @return loading view
     */
    public View showLoading() {
        if (loadingView == null) {
            loadingView = inflateAndAdd(this.loadingResource, 2);
        }
        // The Lottie animation restarts on every call, not only on first inflation, and
        // currentState is set before the view is shown.
        View view = loadingView.findViewById(R.id.lottie);
        if (view != null && view instanceof LottieAnimationView) {
            ((LottieAnimationView) view).playAnimation();
        }
        currentState = 2;
        showView(loadingView);
        return loadingView;
    }

    /**
     * @return error view
     */
    public View showError() {
        if (errorView == null) {
            errorView = inflateAndAdd(errorResource, 3);
            // Error taps go to onErrorClick, debounced to one tap per 1000 ms.
            ClickUtils.applySingleDebouncing(errorView, 1000L, this::onErrorClick);
        }
        stopLoadingAnimation();
        showView(errorView);
        currentState = 3;
        return errorView;
    }

    /**
     * @return retry view
     */
    public View showRetry() {
        if (retryView == null) {
            retryView = inflateAndAdd(retryResource, 1);
            // Retry taps go to onRetryClick with the same 1000 ms debounce.
            ClickUtils.applySingleDebouncing(retryView, 1000L, this::onRetryClick);
        }
        currentState = 1;
        stopLoadingAnimation();
        showView(retryView);
        return retryView;
    }

    public final void animateVisibility(final View view) {
        // The direction comes from the view's current state: a GONE view is shown and any other
        // view is hidden. The value passed to setViewVisibility only matters for its equality
        // check. This method relies on animatorProvider being non-null, which its only caller
        // checks.
        boolean show = view.getVisibility() == GONE;
        Animator anim;
        if (show) {
            anim = animatorProvider.getShowAnimator(view);
        } else {
            anim = animatorProvider.getHideAnimator(view);
        }
        if (anim == null) {
            // If the provider returns no animator, the visibility is toggled at once.
            view.setVisibility(show ? VISIBLE : GONE);
            return;
        }
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A hidden view turns GONE only when the animation ends, which also happens after
                // a cancel, so the hide animation stays visible while it plays.
                super.onAnimationEnd(animation);
                if (!show) {
                    view.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // A shown view turns VISIBLE as the animation starts, so its first frames are
                // visible.
                if (show) {
                    view.setVisibility(VISIBLE);
                }
            }
        });
        anim.start();
    }

    /**
     * Receives each newly inflated state view together with its state code, before the view is
     * first shown.
     */
    public interface OnInflateListener {
        void onInflated(int state, View view);
    }

    public interface OnRetryClickListener {
        void onRetry();
    }

    public interface OnEmptyClickListener {
        void onClick();
    }
}
