/*
 * Fetches the app configuration and decides whether to offer an update. checkUpdate and
 * checkUpdateWithCallback both go through getVersion, which runs the request on IO in the
 * activity's lifecycleScope. It stores the result in GlobalState and then calls showUpdateDialog
 * on the main thread.
 */
package app.update

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.global.GlobalState
import app.model.AppConfig
import app.network.ApiClient
import app.picker.util.launch
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 应用更新
 */
class UpdateApp {
    
    private var forceUpdate = false
    
    fun showUpdateDialog(activity: AppCompatActivity?, appConfig: AppConfig?, callback: ((Boolean) -> Unit)?) {
        if (appConfig == null) return
        val version = appConfig.version ?: return
        
        // Status "0" means no update, so the callback gets false and nothing is shown. Status "2"
        // makes the dialog forced, and any other status shows an optional one without invoking the
        // callback. A null config or version returns silently.
        if (version.status == "0") {
            callback?.invoke(false)
            return
        }
        
        forceUpdate = version.status == "2"
        activity?.supportFragmentManager?.let {
            UpdateDialog.newInstance(forceUpdate, version).show(it, "")
        }
    }
    
    fun getVersion(activity: AppCompatActivity?, callback: ((Boolean) -> Unit)?) {
        // With a null activity nothing runs and the callback is never called.
        activity?.lifecycleScope?.launch {
            withContext(Dispatchers.IO) {
                val appConfig = ApiClient.apiService.getConfiguration("android", AppUtils.getAppVersionName(), AppUtils.getAppPackageName())
                
                // 更新GlobalState配置
                GlobalState.updateConfiguration(appConfig)
                
                // 显示更新对话框
                withContext(Dispatchers.Main) {
                    showUpdateDialog(activity, appConfig, callback)
                }
            }
        }
    }
    
    fun checkUpdate(activity: AppCompatActivity?) {
        checkUpdateWithCallback(activity, null)
    }
    
    fun checkUpdateWithCallback(activity: AppCompatActivity?, callback: ((Boolean) -> Unit)?) {
        getVersion(activity, callback)
    }
}
