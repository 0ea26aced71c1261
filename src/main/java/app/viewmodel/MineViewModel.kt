/*
 * Fetches a FriendCount from MineTask in viewModelScope and posts it, which may be null, to
 * countLiveData for observers.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.FriendCount
import app.picker.util.launch
import app.repo.MineTask
import app.ui.lifecycle.BaseViewModel

class MineViewModel : BaseViewModel() {

    val countLiveData = MutableLiveData<FriendCount?>()

    fun loadCount() {
        viewModelScope.launch {
            val count = MineTask.getCount()
            countLiveData.postValue(count)
        }
    }
}
