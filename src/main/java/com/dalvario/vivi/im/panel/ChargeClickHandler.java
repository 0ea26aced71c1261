/*
 * Singleton one-argument Kotlin function that ignores the view it receives, opens the recharge
 * screen through Navigator and returns Unit; GiftPanel attaches it to its charge button.
 */
package com.dalvario.vivi.im.panel;

import android.view.View;

import app.navigation.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChargeClickHandler extends Lambda implements Function1 {
    public static final ChargeClickHandler INSTANCE = new ChargeClickHandler();

    public final void onClick(View it) {
        Navigator.INSTANCE.openRecharge();
    }

    public ChargeClickHandler() {
        super(1);
    }

    public Object invoke(Object view) {
        onClick((View) view);
        return Unit.INSTANCE;
    }
}
