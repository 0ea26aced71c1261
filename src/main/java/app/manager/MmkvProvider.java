/*
 * Supplies ConfigStore's lazy initializer; invoke returns MMKV's default store, which the Lazy
 * then caches.
 */
package app.manager;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MmkvProvider extends Lambda<MMKV> implements Function0<MMKV> {
    public static final MmkvProvider instance = new MmkvProvider();

    public MmkvProvider() {
        super(0);
    }

    @Override
    public final MMKV invoke() {
        return MMKV.defaultMMKV();
    }
}
