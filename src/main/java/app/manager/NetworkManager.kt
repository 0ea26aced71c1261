/*
 * Tracks network connectivity. registerNetState attaches a NetworkListener to NetworkUtils, whose
 * callbacks post Connected or DisConnect into a LiveData that others read through netState. Each
 * reconnect also restarts the IM connection, reloads app configuration and uploads the user
 * locale. netState has no value until the first callback.
 */
package app.manager

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AppContext
import app.global.GlobalState
import app.im.RongConfig
import app.picker.util.appScope
import app.picker.util.launch
import com.blankj.utilcode.util.NetworkUtils

object NetworkManager {
    /**
     * Set with postValue, which may be called from any thread; several posts before the main
     * thread runs can merge, so observers may see only the last.
     */
    private val netStateData = MutableLiveData<NetState>()

    val netState: LiveData<NetState>
        get() = netStateData

    enum class NetState {
        Connected, DisConnect
    }

    @SuppressLint("MissingPermission")
    fun registerNetState() {
        // Each call creates a new listener, so calling this twice would run the reconnect work
        // twice per event.
        NetworkUtils.registerNetworkStatusChangedListener(NetworkListener())
    }

    class NetworkListener : NetworkUtils.OnNetworkStatusChangedListener {

        override fun onConnected(type: NetworkUtils.NetworkType?) {
            netStateData.postValue(NetState.Connected)
            RongConfig.autoConnect()
            appScope.launch { GlobalState.loadAppConfiguration() }
            AppContext.application.uploadUserLocale(false)
        }

        override fun onDisconnected() {
            netStateData.postValue(NetState.DisConnect)
        }
    }
}
