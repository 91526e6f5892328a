/*
 * Runs from a poster's favourite popup when a movie leaves the favourites. The database work runs
 * on Dispatchers.IO in a separate block, and the heart and the dashboard are updated on the
 * calling dispatcher only after that block returns.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.activity.DashboardTVActivity
import com.galvalio.smartersprolive.utils.AppConst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * position, categoryID and streamID identify the poster both for the removal and for the dashboard
 * update.
 */
internal class MoviePosterAdapterShowAddToFavPopupClosure3x1(
    private val adapter: MoviePosterAdapter,
    private val position: Int,
    private val categoryID: String?,
    private val streamID: Int,
    private val holder: MoviePosterAdapter.ViewHolder,
    private val name: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Removes the favourite in the background, then the favourites row and Home's rows follow
        withContext(Dispatchers.IO, MoviePosterAdapterShowAddToFavPopupClosure3x1x1(adapter, position, streamID, categoryID, name ?: ""))
        // The heart is hidden only once the removal has finished; a context that is not a
        // DashboardTVActivity gets no row update.
        holder.ivFavorite?.visibility = View.GONE
        (adapter.context as? DashboardTVActivity)?.removeMovieFavoritesFromAdapter(categoryID, streamID, AppConst.moviesCalledFrom, position)
    }
}
