/*
 * Builds a favourite record for the related movie at position and saves it as "vod" on the IO
 * dispatcher. Once the save returns, it tells a hosting MoviesInfoActivity that the movie is a
 * favourite and shows the holder's favourite icon. It then flags the category and stream in
 * AppConst so the movies screens recheck favourite state.
 */
package com.galvalio.smartersprolive.adapter

import android.view.View
import com.galvalio.smartersprolive.activity.MoviesInfoActivity
import com.galvalio.smartersprolive.model.FavouriteDBModel
import com.galvalio.smartersprolive.model.LiveStreamsDBModel
import com.galvalio.smartersprolive.utils.AppConst
import com.galvalio.smartersprolive.utils.Common
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RelatedMoviesAdapterShowAddToFavPopupClosure3x2(
    private val adapter: RelatedMoviesAdapter,
    private val holder: RelatedMoviesAdapter.ViewHolder,
    private val categoryId: String,
    private val streamId: Int,
    private val name: String,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The database write runs off the main thread; withContext suspends until it completes
        // before the UI is touched.
        withContext(Dispatchers.IO) {
            val favouriteDBModel = FavouriteDBModel().apply {
                this.categoryID = categoryId
                this.streamID = streamId
                // The qualified reference is needed because a bare name inside apply resolves to
                // the model's own property, not this closure's field.
                this.name = this@RelatedMoviesAdapterShowAddToFavPopupClosure3x2.name
                // position must be a valid index into relatedMoviesList, and that item must be a
                // LiveStreamsDBModel, or the cast throws ClassCastException.
                this.num = (adapter.relatedMoviesList[position] as LiveStreamsDBModel).num
                this.userID = Common.getUserID(adapter.context)
            }

            // If liveStreamDBHandler is null, the safe call skips the write, yet the UI and flag
            // steps below still run.
            adapter.liveStreamDBHandler?.addToFavourite(favouriteDBModel, "vod")
        }

        (adapter.context as? MoviesInfoActivity)?.updateFavoriteStatusOfCurrentMovie(true)

        holder.ivFavorite?.visibility = View.VISIBLE

        // Flag this stream so the movies screens refresh its favourite state
        AppConst.shouldCheckFavoriteStatusInMovies = true
        AppConst.moviesCategoryIDToNotify = categoryId
        // Each stream ID is added once, as a string, so repeated favouriting does not duplicate
        // entries.
        if (AppConst.moviesStreamIDsToNotify.isEmpty() ||
            !AppConst.moviesStreamIDsToNotify.contains(streamId.toString())
        ) {
            AppConst.moviesStreamIDsToNotify.add(streamId.toString())
        }
    }
}
