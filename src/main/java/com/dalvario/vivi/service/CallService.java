/*
 * Foreground service that keeps a notification showing while it runs; Controller starts and stops
 * it through the application context and records each request in the static running flag. Each
 * start command rebuilds the notification from a remote-view layout, pointing it at the top
 * activity's class, or at MainActivity when there is none. It then promotes the service to the
 * foreground.
 */
package com.dalvario.vivi.service;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import app.core.AppContext;
import app.manager.NotifyManager;
import com.dalvario.vivi.activity.MainActivity;
import com.dalvario.vivi.lite.R;

import com.blankj.utilcode.util.ActivityUtils;

public final class CallService extends Service {
    /**
     * Written only through setRunning, which Controller calls on start and stop, so it tracks
     * requests made rather than whether the service is alive.
     */
    public static boolean running = false;


    public static final void setRunning(boolean running) {
        CallService.running = running;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RemoteViews notificationView = new RemoteViews(this.getPackageName(), R.layout.notifycation_remote_view);
        Activity currentActivity = ActivityUtils.getTopActivity();

        Class returnClass = null;
        if (currentActivity != null) {
            returnClass = currentActivity.getClass();
        }

        Notification noti = NotifyManager.INSTANCE.showNotification(this, 0, R.mipmap.notify_icon, null, null, null, 1, null, notificationView, NotifyManager.INSTANCE.getMessageNotifyId(), "Tips", null, false, false, returnClass == null ? MainActivity.class : returnClass);

        try {
            this.startForeground(NotifyManager.INSTANCE.getMessageNotifyId(), noti);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }


        // 1 is START_STICKY: if the system kills the service, it is recreated and onStartCommand
        // runs again.
        return 1;
    }

    public static final class Controller {
        public Controller() {
        }

        public final void setRunning(boolean running) {
            CallService.setRunning(running);
        }

        /**
         * start
         * 开启服务
         */
        public final void start() {
            Intent intent = new Intent(AppContext.getApplication(), CallService.class);
            AppContext.getApplication().startService(intent);
            this.setRunning(true);
        }

        /**
         * stop
         * 关闭服务
         */
        public final void stop() {
            AppContext.getApplication().stopService(new Intent(AppContext.getApplication(), CallService.class));
            this.setRunning(false);
        }

    }

    public static final CallService.Controller controller = new CallService.Controller();

}
