/*
 * Adapts a Kotlin one-argument function to View.OnClickListener, passing each clicked view to it
 * and discarding the result.
 */
package com.dalvario.vivi.im.panel;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickDelegate implements View.OnClickListener {
    public final Function1 handler;

    @Override
    public final void onClick(View view) {
        this.handler.invoke(view);
    }

    public ClickDelegate(Function1 handler) {
        this.handler = handler;
    }
}
