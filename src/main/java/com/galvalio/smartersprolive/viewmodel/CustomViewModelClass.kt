/*
 * Loads Home's recently added movies and series from the local database on the IO dispatcher and
 * publishes them through LiveData. A caller observes getRecenttlyAddedVODList, then calls
 * loadRecentlyAddedVODList. Each load replaces the whole list in one assignment.
 */
package com.galvalio.smartersprolive.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.RecentMoviesInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Holds Home's top picks: the recently added movies and series Import stored. */
class CustomViewModelClass : ViewModel() {
    private val recentlyAddedVODList = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()

    fun getRecenttlyAddedVODList(): LiveData<ArrayList<RecentMoviesInfoModel>> = recentlyAddedVODList

    /**
     * The result is assigned back on viewModelScope's main dispatcher, so observers are notified
     * on the main thread. A null handler yields an empty list instead of no value, so observers
     * still get one emission.
     */
    fun loadRecentlyAddedVODList(liveStreamDBHandler: LiveStreamDBHandler?) {
        viewModelScope.launch {
            recentlyAddedVODList.value = withContext(Dispatchers.IO) {
                liveStreamDBHandler?.getRecentMoviesSeriesInfo() ?: ArrayList()
            }
        }
    }
}
