package com.dalvario.vivi.base

import android.app.Application
import app.core.ActivityTracker
import app.core.AppContext
import app.dialog.DialogManager
import app.im.RongConfig
import app.manager.AdjustInit
import app.manager.NetworkManager
import app.manager.NotifyManager
import app.manager.PushManager
import app.network.ApiClient
import app.picker.util.appScope
import app.picker.util.launch
import app.session.UserManager
import app.ui.dialog.DialogFactory
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.dalvario.vivi.database.manager.AreaDatabaseManager
import com.dalvario.vivi.database.manager.RoomDatabaseManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV

/**
 * The application. In the main process it sets up what nothing else starts: utilcode, MMKV, the
 * activity tracker, the dialog factory, the IM client, push, analytics, notification channels, the
 * network listener and the databases. Other processes only get the holder and utilcode.
 */
class VigeApplication : Application() {

    class Holder {
        lateinit var instance: VigeApplication
    }

    companion object {
        @JvmField
        val holder = Holder()

        @JvmStatic
        fun requireInstance(): VigeApplication = holder.instance
    }

    /** The language last sent to the server in this run. */
    private var uploadedLanguage: String? = null

    override fun onCreate() {
        super.onCreate()
        holder.instance = this
        AppContext.application = this
        Utils.init(this)
        if (!ProcessUtils.isMainProcess()) return
        MMKV.initialize(this)
        registerActivityLifecycleCallbacks(ActivityTracker())
        DialogManager.INSTANCE.setProxy(DialogFactory)
        RongConfig.init()
        PushManager.init()
        AdjustInit.Companion().initAdjust()
        NotifyManager.createChannels(this)
        NetworkManager.registerNetState()
        RoomDatabaseManager.getInstance()
        AreaDatabaseManager.getInstance()
    }

    /** The language of the app's resources, e.g. "en". */
    fun getLanguage(): String = resources.configuration.locale.language

    /** The language code sent to the server and to translation. */
    fun getLanguageCode(): String = getLanguage()

    /** Sends the app language for the signed-in user; unless forced, only when it changed since the last upload. */
    fun uploadUserLocale(force: Boolean) {
        val userId = UserManager.getUserId()
        val language = getLanguageCode()
        if (userId.isBlank() || (!force && language == uploadedLanguage)) return
        appScope.launch {
            ApiClient.apiService.uploadLanguageCode(userId, language)
            uploadedLanguage = language
        }
    }

    /** Turns the analytics collection on or off. */
    fun enableTracking(enabled: Boolean) {
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(enabled)
    }
}
