/*
 * Refreshes the home screen's continue-watching row as a suspend lambda. The recent-watch streams
 * for "all" are read from the activity's database handler on the IO dispatcher and reversed in
 * place. Back on the caller's context, a non-empty list fills the adapter and shows the heading;
 * an empty one hides the heading and row.
 */
package com.galvalio.smartersprolive.fragment

import android.view.View
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HomeFragmentUpdateContinueWatchingAdapterClosure1x1(private val fragment: HomeFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Load the continue-watching list off the main thread
        withContext(Dispatchers.IO) {
            // If the query throws, the list keeps its previous value; if the handler is null, the
            // list becomes null.
            try {
                fragment.continueWatchingMoviesSeriesList = (fragment.contextt as DashboardTVActivity).liveStreamDBHandler?.getAllStreamsFromRecentWatchForContinueWatchingAdapter("all")
                fragment.continueWatchingMoviesSeriesList?.reverse()
            } catch (e: Exception) {}
        }
        // A null list makes the !! throw, which is swallowed here, leaving the views untouched.
        try {
            if (fragment.continueWatchingMoviesSeriesList!!.isNotEmpty()){
                fragment.binding?.tvContinueWatching?.setTextColor(Common.getColorAccordingToTheme(fragment.contextt, R.attr.blackAndWhiteText))
                fragment.binding?.tvContinueWatching?.visibility = View.VISIBLE
                fragment.adapterContinueWatching.updateDataSet(fragment.continueWatchingMoviesSeriesList!!)
            }
            else {
                // The empty list is still handed to the adapter before the row is hidden.
                fragment.adapterContinueWatching.updateDataSet(fragment.continueWatchingMoviesSeriesList!!)
                fragment.binding?.tvContinueWatching?.visibility = View.GONE
                fragment.binding?.rvMainContent?.visibility = View.GONE
                // On any screen but 0, screenNo2_dpadUP(true) is called after the row is hidden.
                if (fragment.screenNumber != 0){
                    fragment.screenNo2_dpadUP(true)
                }
            }
        }catch (e: Exception){}
    }
}
