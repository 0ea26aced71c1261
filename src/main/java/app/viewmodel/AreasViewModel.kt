/*
 * Loads area headers from AreasTask, derives a letter list from them, and filters them by name.
 * The full list and the search results both feed one merged LiveData for the screen.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.HeaderItem
import app.picker.util.launch
import app.repo.AreasTask
import app.ui.lifecycle.BaseViewModel

class AreasViewModel : BaseViewModel() {
    private val repository = AreasTask()
    private val areas = MutableLiveData<List<HeaderItem>>()
    val areaNames = MutableLiveData<List<String>>()
    private val searchResults = MutableLiveData<List<HeaderItem>>()

    // Holds whichever list was published last: the full area list or the search results.
    val mergedAreas = MediatorLiveData<List<HeaderItem>>()

    init {
        mergedAreas.addSource(areas) { publishAreas(it) }
        // Each source overwrites mergedAreas directly, so a reload after a search shows the full
        // list again.
        mergedAreas.addSource(searchResults) {
            publishSearchResults(it)
        }
    }

    private fun publishAreas(areas: List<HeaderItem>?) {
        mergedAreas.value = areas
    }

    private fun publishSearchResults(searchResults: List<HeaderItem>?) {
        mergedAreas.value =  searchResults
    }

    fun getAreaData() {
        viewModelScope.launch {
            val list = repository.getAreaData()
            areas.value = list
            // The letters come from the same list just stored in areas, so both reflect one load.
            areaNames.value = repository.getLetters(list)
        }
    }

    fun searchArea(name: String) {
        viewModelScope.launch {
            // This filters the cached full list. areas.value is null until getAreaData has stored
            // a result.
            searchResults.value = repository.searchAreas(name, areas.value)
        }
    }
}
