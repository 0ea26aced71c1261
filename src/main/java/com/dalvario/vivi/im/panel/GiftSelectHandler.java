package com.dalvario.vivi.im.panel;

import app.model.Gift;
import app.repo.GiftTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter item-click action. It sends the clicked gift to the panel's target id as read at click
 * time.
 */
public final class GiftSelectHandler extends Lambda implements Function1 {
    public final GiftPanel panel;

    public final void onGiftSelected(Gift gift) {
        Intrinsics.checkNotNullParameter(gift, "gift");
        // Mask 12 is 4 + 8, so the third and fourth arguments (null, 0) are placeholders replaced
        // by their defaults.
        // Remark and count keep their defaults: none, and one gift.
        GiftTask.INSTANCE.givePresent(
                GiftPanel.getTargetId(this.panel),
                gift,
                null,
                1,
                "f",
                (Function1) (new GiftResultHandler(gift, this.panel)));
    }

    public GiftSelectHandler(GiftPanel panel) {
        super(1);
        this.panel = panel;
    }

    public Object invoke(Object gift) {
        onGiftSelected((Gift) gift);
        return Unit.INSTANCE;
    }
}
