/*
 * Replacement of RongCloud push (RongPush) for this build. There is no RongCloud push server here, so a refreshed
 * push token is not reported anywhere.
 */
package io.rong.push;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void onTokenRefresh(Context context, PushType type) {
    }
}
