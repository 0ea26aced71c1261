package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.chat.data.ChatDataManager
import app.global.GlobalState
import app.model.Country
import app.model.Match
import app.network.ApiException
import app.repo.AnalyticsTracker
import app.repo.CallTask
import app.repo.MatchTask
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import io.agora.capture.preview.AgoraManager
import io.agora.capture.preview.EngineCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The random match: what to look for (media type, gender filter, country), the search and its
 * state for the match screen. Idle while searching, Ringing once a partner is found, Accepted
 * to offer auto-accept, Rejected after fruitless rounds when there are recommendations,
 * Connected when there are none or the search fails (nobody, the screen closes).
 */
class MatchViewModel : BaseViewModel() {
    var mediaType: MatchTask.CallMode = MatchTask.CallMode.Video
    var filter: MatchTask.Gender = MatchTask.Gender.Both
    var country: Country = Country.global

    /** False while matching must not start (filter dialogs, the recommendation dialog). */
    var enabled = true

    @JvmName("enable")
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /** The partner found last; stays until the next one, so the call screen can read it. */
    var currentMatch: Match? = null
        private set

    private val matchStateData = MutableLiveData<CallState>()
    val matchState: LiveData<CallState> get() = matchStateData

    private val matchTask = MatchTask()
    private var matchJob: Job? = null
    private var joined = false
    private var connected = false
    private var acceptCount = 0
    private var autoOffered = false

    /**
     * The found match's channel as ended: the partner's hang-up (IM, from its skip) or its leaving the RTC channel
     * marks it (ReceiverListener, MatchActivity.onUserOffline), and the search goes on.
     */
    private var partnerLeft: LiveData<Boolean>? = null
    private val onPartnerLeft = Observer<Boolean?> { if (it == true && !connected) executeMatch() }

    /**
     * Searches until a partner is found. The server keeps the user queued between calls, so each
     * call either pairs or answers status "0"; after the configured number of empty rounds the
     * recommendations are offered. A search already running is left alone.
     */
    fun executeMatch() {
        if (!enabled || matchJob?.isActive == true) return
        leaveCurrentMatch()
        // Dispatched, not run at once: the job is held before the state reaches the screen,
        // whose fragments call executeMatch again.
        matchJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                val config = GlobalState.loadAppConfiguration()
                if (!autoOffered && acceptCount >= config.matchNumSetAutoConfirm
                    && UserManager.getOrLoadUser()?.matchAutoConfirm != true
                ) {
                    autoOffered = true
                    matchJob = null
                    matchStateData.value = CallState.Accepted.instance
                    return@launch
                }
                matchStateData.value = CallState.Idle.instance
                var rounds = 0
                while (true) {
                    val match = matchTask.executeMatch(mediaType.code, filter.code, country.code)
                    if (match.status == "1" && match.caller != null) {
                        currentMatch = match
                        joined = false
                        connected = false
                        matchJob = null
                        partnerLeft = ChatDataManager.getCallStatus(match.channelName).also { it.observeForever(onPartnerLeft) }
                        matchStateData.value = CallState.Ringing.instance
                        return@launch
                    }
                    if (++rounds >= config.matchNNumRecPlayer) {
                        // Recommendations when there are any, else nobody is available.
                        val recommends = GlobalState.loadRecommends()
                        matchJob = null
                        matchTask.exitMatch()
                        matchStateData.value =
                            if (recommends.isNotEmpty()) CallState.Rejected.instance else CallState.Connected.instance
                        return@launch
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: ApiException) {
                // The converter shows the server's message where its code asks for one; the search
                // screen stays for a retry.
                e.printStackTrace()
                matchJob = null
            } catch (e: Throwable) {
                e.printStackTrace()
                matchJob = null
                matchStateData.value = CallState.Connected.instance
            }
        }
    }

    /** Stops a running search and takes the user out of the server's queue. */
    fun resetMatchState() {
        val job = matchJob ?: return
        matchJob = null
        job.cancel()
        matchTask.exitMatch()
    }

    /** Accepts the match: joins its channel, the callback hearing when the partner joins. */
    fun joinMatchedChannel(callback: EngineCallback) {
        val match = currentMatch ?: return
        acceptCount++
        joined = true
        if (mediaType == MatchTask.CallMode.Video) {
            AgoraManager.getInstance().createVideoRtcEngine(callback)
        } else {
            AgoraManager.getInstance().createVoiceRtcEngine(callback)
        }
        AgoraManager.getInstance().joinChannel(match.token ?: "", match.channelName ?: "", UserManager.userIdAsInt)
        viewModelScope.launch {
            runCatching { matchTask.matched(match.channelName ?: "") }.onFailure { it.printStackTrace() }
        }
    }

    /** The partner joined: the match becomes a call, which the next search no longer leaves. */
    fun onMatched() {
        connected = true
    }

    override fun onCleared() {
        partnerLeft?.removeObserver(onPartnerLeft)
    }

    fun trackMatchClick() {
        AnalyticsTracker.instance.trackEvent("match_click")
    }

    /** A match skipped before its call began is left on the server and in the channel, and the partner told. */
    private fun leaveCurrentMatch() {
        val match = currentMatch ?: return
        partnerLeft?.removeObserver(onPartnerLeft)
        if (connected) return
        connected = true
        matchTask.exitMatch(match.channelName)
        if (partnerLeft?.value != true) match.userId?.let { CallTask.reportHangUp(it, match.channelName) }
        if (joined) AgoraManager.getInstance().destroyEngine()
    }
}
