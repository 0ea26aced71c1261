package app.global

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.AppConfig
import app.model.Caller
import app.model.Country
import app.model.MatchIndex
import app.network.ApiClient
import app.picker.util.appScope
import app.picker.util.launch
import app.repo.MatchTask
import app.session.UserManager
import com.blankj.utilcode.util.AppUtils
import java.util.LinkedList

/**
 * Process-wide state: the server configuration, the match index (countries and filter prices),
 * the recommended callers, the unread friend-request count, a pending call launch and a few flags.
 * Each cache is filled from the server on first use.
 */
object GlobalState {
    private var configuration: AppConfig? = null
    private val configurationData = MutableLiveData<AppConfig>()
    val configurationLive: LiveData<AppConfig> get() = configurationData

    private val unreadCountData = MutableLiveData<Int>()
    val unreadCountLive: LiveData<Int> get() = unreadCountData

    private var matchIndex: MatchIndex? = null
    private var recommends: LinkedList<Caller?>? = null

    /** The call screen a background invitation will open; a recall or hang-up clears it. */
    var launchIntent: Intent? = null

    /** False from joining a matched channel until that call ends; an invitation is then refused. */
    var initialized = true
    val isInitialized: Boolean get() = initialized

    /** The last measured keyboard height, used to size the chat panels. */
    var savedSetting = 0

    /** Set when a match call ends, so the match records reload; cleared once they have. */
    private var filterEnabled = false
    val isFilterEnabled: Boolean get() = filterEnabled

    fun setFilterEnabled(enabled: Boolean) {
        filterEnabled = enabled
    }

    /** The configuration held, or the server's on first use. */
    suspend fun loadAppConfiguration(): AppConfig = configuration ?: loadConfiguration()

    /** Fetches the configuration from the server and publishes it. */
    suspend fun loadConfiguration(): AppConfig {
        val config = ApiClient.apiService.getConfiguration("android", AppUtils.getAppVersionName(), AppUtils.getAppPackageName())
        updateConfiguration(config)
        return config
    }

    fun updateConfiguration(config: AppConfig) {
        configuration = config
        configurationData.postValue(config)
    }

    private suspend fun loadMatchIndex(): MatchIndex = matchIndex ?: MatchTask().matchFilter().also { matchIndex = it }

    /** The countries a match can be filtered by. */
    suspend fun loadCountries(): List<Country> = loadMatchIndex().countries ?: emptyList()

    /** Price of each gender filter, by its code. */
    suspend fun loadMatchFilter(): Map<Int, Int> = loadMatchIndex().matchFilters?.associate { it.filter to it.price } ?: emptyMap()

    /** The recommended callers still to show; each pop() takes one, and an empty list is fetched again. */
    suspend fun loadRecommends(): LinkedList<Caller?> {
        val held = recommends
        if (!held.isNullOrEmpty()) return held
        return MatchTask().getRecommendPerson().also { recommends = it }
    }

    /** Reloads the friend-request count from the server in the background and publishes it. */
    fun refreshMessageCount() {
        appScope.launch {
            val count = ApiClient.apiService.getMessageCount(UserManager.getUserId())
            unreadCountData.postValue(count.friendRequestNum)
        }
    }
}
