/*
 * Hosts MatchRecordFragment in the fragment_content container, adding it in initData through
 * replaceFragment.
 */
package com.dalvario.vivi.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalvario.vivi.lite.R;

import app.match.MatchRecordFragment;
import app.ui.binding.FrameLayoutBinding;

import io.common.base.BaseBindingAdaptActivity;

public final class MatchRecordActivity extends BaseBindingAdaptActivity<FrameLayoutBinding> {

    public MatchRecordActivity() {
        super(R.layout.activity_match_record);
    }

    /**
     * The fragment's simple class name is its tag. If a fragment with that tag already exists, for
     * example one restored after recreation, nothing is added. newInstance needs a public
     * no-argument constructor. Commit runs synchronously and tolerates a saved state. Any failure
     * is caught and only printed.
     */
    public final void replaceFragment(Class<? extends Fragment> clz) {
        try {
            if (getSupportFragmentManager().findFragmentByTag(clz.getSimpleName()) != null) {
                return;
            }
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fragment_content, clz.newInstance(), clz.getSimpleName());
            transaction.commitNowAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        replaceFragment(MatchRecordFragment.class);
    }
}
