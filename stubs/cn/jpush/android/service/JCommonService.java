/* Stand-in for JPush's JCommonService, the base of the app's JPush service: JPush's native library and servers are not on a JVM test host, so it does nothing. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
