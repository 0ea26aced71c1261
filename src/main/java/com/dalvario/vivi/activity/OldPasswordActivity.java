/*
 * A titled screen whose initData does nothing, so it only shows its layout.
 */
package com.dalvario.vivi.activity;

import android.os.Bundle;

import com.dalvario.vivi.lite.R;

import app.ui.binding.TitleBarLayoutBinding;

import io.common.base.BaseBindingActivity;

public final class OldPasswordActivity extends BaseBindingActivity<TitleBarLayoutBinding> {

    public OldPasswordActivity() {
        super(R.layout.activity_old_password);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
