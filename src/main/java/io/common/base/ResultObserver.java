/*
 * Bridges one LiveEventBus result back to the launching screen. On the first Bundle posted under
 * requestCode it unregisters itself and posts that Bundle, or an empty one for null, into result.
 */
package io.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.livedata.SingleLiveEvent;

public final class ResultObserver implements Observer<Bundle> {
    public final String requestCode;
    public final SingleLiveEvent<Bundle> result;

    public ResultObserver(String requestCode, SingleLiveEvent<Bundle> result) {
        this.requestCode = requestCode;
        this.result = result;
    }

    @Override
    public void onChanged(@Nullable Bundle bundle) {
        // Removed before posting, so later posts on the same key are ignored.
        LiveEventBus.get(requestCode, Bundle.class).removeObserver(this);
        if (bundle == null) {
            bundle = BundleKt.bundleOf();
        }
        result.postValue(bundle);
    }
}
