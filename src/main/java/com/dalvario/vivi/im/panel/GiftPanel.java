/*
 * Gift picker panel that inflates its layout, pages gifts in a ViewPager2 with a MagicIndicator,
 * and shows a total text. Callers set a target id, then call bind with a lifecycle owner and
 * fragment manager. bind subscribes to GiftTask's gift list and to a string event, which refill
 * the adapter, the indicator and the total text. Tapping a gift goes through GiftSelectHandler to
 * GiftTask.givePresent for the stored target id, and the result dialog needs the fragment manager
 * saved by bind.
 */
package com.dalvario.vivi.im.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.picker.util.AppExtensionsKt;
import app.picker.util.ViewExtensionsKt;
import app.inputpanel.Panel;

import app.session.UserLiveEvents;
import app.login.widget.MagicIndicatorBinder;
import app.repo.GiftTask;
import app.chat.adapter.GiftAdapter;
import com.dalvario.vivi.lite.R;

import com.blankj.utilcode.util.ClickUtils;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class GiftPanel extends LinearLayout implements Panel {

    public FragmentManager fragmentManager;
    /**
     * Empty until setTargetId runs, so gifts picked before then are sent with an empty target id.
     */
    public String targetId = "";

    public GiftPanel(Context context) {
        this(context, null);
    }

    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.panel_gift, this);
        int color = AppExtensionsKt.resolveColor(R.color.conversationTop);
        setBackgroundColor(color);
        // Reading the lazies here is their first use, so the banner lookup must follow the inflate
        // above or findViewById finds nothing; creating the adapter also hooks GiftSelectHandler
        // to item clicks.
        getBanner().setAdapter(getMAdapter());

        View charge = findViewById(R.id.charge);
        try {
            // Clicks within 1000 ms of the last accepted one are dropped; any error is only
            // printed, so the panel is still built.
            ClickUtils.applySingleDebouncing(charge, 1000L, new ClickDelegate(ChargeClickHandler.INSTANCE));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final FragmentManager getFragmentManager(GiftPanel panel) {
        return panel.fragmentManager;
    }

    public static final String getTargetId(GiftPanel panel) {
        return panel.targetId;
    }

    /**
     * Called by the gift-list observer in bind; gifts must be non-null, since its size is passed
     * to the indicator binder as the count.
     */
    public static final void onGiftsChanged(GiftPanel panel, List gifts) {
        panel.getMAdapter().setList(gifts);
        MagicIndicatorBinder binder = MagicIndicatorBinder.INSTANCE;
        Context context = panel.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        View findViewById = panel.findViewById(R.id.indicator);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.indicator)");
        MagicIndicator magicIndicator = (MagicIndicator) findViewById;
        ViewPager2 banner = panel.getBanner();
        binder.bind(context, magicIndicator, banner, gifts.size());
    }

    public final Lazy banner = LazyKt.lazy(new Function0<ViewPager2>() {
        @Override
        public final ViewPager2 invoke() {
            return (ViewPager2) findViewById(R.id.banner);
        }
    });


    public final ViewPager2 getBanner() {
        return (ViewPager2) this.banner.getValue();
    }

    public final Lazy adapter = LazyKt.lazy(new Function0<GiftAdapter>() {
        @Override
        public final GiftAdapter invoke() {
            GiftAdapter giftAdapter = new GiftAdapter(null, false, 2, null);
            giftAdapter.setOnItemClick(new GiftSelectHandler(GiftPanel.this));
            return giftAdapter;
        }
    });

    private final GiftAdapter getMAdapter() {
        return (GiftAdapter) this.adapter.getValue();
    }

    public final void setTargetId(String targetId) {
        Intrinsics.checkNotNullParameter(targetId, "targetId");
        this.targetId = targetId;
    }

    /**
     * Must run before a gift result can show its dialog, because GiftResultHandler returns early
     * while fragmentManager is null; both observers follow lifecycleOwner's lifecycle.
     */
    public final void bind(LifecycleOwner lifecycleOwner, FragmentManager fragmentMgr) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(fragmentMgr, "fragmentMgr");
        this.fragmentManager = fragmentMgr;


        GiftTask.INSTANCE.getPageNormalGifts().observe(lifecycleOwner, gifts -> onGiftsChanged(this, gifts));
        UserLiveEvents.observeString(lifecycleOwner, (new Function1() {
            public Object invoke(Object value) {
                this.invoke((String) value);
                return Unit.INSTANCE;
            }

            // Each string event replaces the total view's text as received.
            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TextView total = (TextView) GiftPanel.this.findViewById(R.id.total);
                total.setText(it);
            }
        }));
    }

    @Override
    public int getPanelHeight() {
        return AppExtensionsKt.toDisplaySize(300);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams != null) {
            // -1 is MATCH_PARENT; size is reapplied on every visibility change, and this is
            // skipped while the panel has no layout params.
            layoutParams.width = -1;
            layoutParams.height = getPanelHeight();
            this.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void reset() {
        // Only hides the panel; the gift list, target id and observers are left as they were.
        ViewExtensionsKt.hide(this);
    }
}
