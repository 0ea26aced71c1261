package app.viewmodel

import android.view.TextureView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.global.GlobalState
import app.network.ApiClient
import app.picker.util.launch
import app.repo.MatchTask
import app.repo.MessageTask
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import io.agora.capture.preview.CameraManager

/**
 * The main screen: the current tab, the camera preview behind the match button, the unread
 * badge of the Messages tab and the VIP daily reward.
 */
class MainViewModel : BaseViewModel() {

    /** The bottom tabs, in the order of the pager's pages. */
    enum class Tab {
        Message, Home, Mine;

        companion object {
            /** An index out of range (an unknown tab id gives -1) falls back to Home. */
            fun fromIndex(index: Int): Tab = values().getOrElse(index) { Home }
        }
    }

    private val tabIndexData = MutableLiveData(Tab.Home.ordinal)
    val tabIndex: LiveData<Int> get() = tabIndexData

    fun setCurrentTab(tab: Tab) {
        if (tabIndexData.value != tab.ordinal) tabIndexData.value = tab.ordinal
    }

    private var previewView: TextureView? = null
    private var previewEnabled = false
    private var previewMode = MatchTask.CallMode.Video.code

    private val previewVisibleData = MutableLiveData(true)

    /** True while no camera picture shows (no permission yet, or voice chosen): the ripple shows. */
    val previewVisible: LiveData<Boolean> get() = previewVisibleData

    fun setPreviewView(view: TextureView) {
        previewView = view
    }

    /** Set from the camera permission result; the preview starts once it is granted. */
    fun setPreviewEnabled(enabled: Boolean) {
        previewEnabled = enabled
        startPreview()
    }

    fun startPreview() {
        val view = previewView
        val showing = previewEnabled && previewMode == MatchTask.CallMode.Video.code && view != null
        previewVisibleData.value = !showing
        if (showing) CameraManager.getInstance().startPreview(view!!) else stopPreview2()
    }

    fun stopPreview2() {
        CameraManager.getInstance().stopPreview()
    }

    /** Follows the chosen match type: the camera for video, the ripple for voice. */
    fun switchPreview(code: Int) {
        previewMode = code
        startPreview()
    }

    /** Unread messages plus pending friend requests; observed once the chat database is open. */
    val badgeLive: LiveData<Int?> by lazy {
        MediatorLiveData<Int?>().apply {
            val messages = MessageTask().getUnreadCount()
            val requests = GlobalState.unreadCountLive
            val sum = { value = (messages.value ?: 0) + (requests.value ?: 0) }
            addSource(messages) { sum() }
            addSource(requests) { sum() }
            GlobalState.refreshMessageCount()
        }
    }

    private val unreadCountData = MutableLiveData<Int>()

    /** The coins of the VIP daily reward, posted once when the day's reward is granted. */
    val unreadCount: LiveData<Int> get() = unreadCountData

    init {
        if (UserManager.isVip()) {
            viewModelScope.launch {
                val reward = ApiClient.apiService.getDailyRewards(UserManager.getUserId())
                UserManager.setUserMoney(reward.money)
                unreadCountData.value = reward.beans
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        previewView = null
    }
}
