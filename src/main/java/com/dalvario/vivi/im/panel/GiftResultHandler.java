/*
 * Callback that GiftSelectHandler hands to GiftTask.givePresent. When it receives a non-null
 * SendGift, it asks DialogFragmentFactory for a dialog for the chosen gift and shows it with the
 * panel's fragment manager. A null result, a null dialog, or a panel that was never bound leaves
 * nothing shown.
 */
package com.dalvario.vivi.im.panel;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.dialog.DialogFragmentFactory;
import app.model.Gift;
import app.model.SendGift;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GiftResultHandler extends Lambda implements Function1 {
    public final Gift gift;
    public final GiftPanel panel;

    public final void invoke(SendGift it) {
        if (it != null) {
            DialogFragment fragment = DialogFragmentFactory.instance.createDialog(this.gift);
            if (fragment != null) {
                FragmentManager fManager = GiftPanel.getFragmentManager(this.panel);
                if (fManager == null) {
                    return;
                }

                fragment.show(fManager, "");
            }
        }

    }

    public GiftResultHandler(Gift gift, GiftPanel panel) {
        super(1);
        this.gift = gift;
        this.panel = panel;
    }

    public Object invoke(Object result) {
        invoke((SendGift) result);
        return Unit.INSTANCE;
    }
}
