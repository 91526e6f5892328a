/*
 * Each row binds a new MoviePosterAdapter over its own movie list and passes the row's adapter
 * position as its row index. Every favourites update from outside ends in setFavoritesRow or
 * removeFavoriteRow, and both rebind the whole list, so each poster adapter is recreated with its
 * current row index after the favourites row appears or goes. The extra parameters of the public
 * update methods are not read.
 */
package com.galvalio.smartersprolive.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.MoviesModelClass
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/** The Movies section's rows: the favourites (category id "-1", first when there are any) and each category's posters. */
@SuppressLint("NotifyDataSetChanged")
class MovieCategoriesAdapter(
    private val context: Context,
    private val contentList: ArrayList<MoviesModelClass>,
    private val bgColorDefaultView: View,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val liveStreamDBHandler: LiveStreamDBHandler?
) : RecyclerView.Adapter<MovieCategoriesAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.category_name)
        val mainRecyclerView: DpadRecyclerView = itemView.findViewById(R.id.mainRecyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.movie_categories_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = contentList[position]
        // For example, a favourites row with three movies is titled "Favorites(3)".
        holder.categoryName.text =
            if (isFavoritesRow(position)) "Favorites(" + row.moviesList?.size + ")" else row.liveStreamCategoryName
        holder.mainRecyclerView.adapter =
            MoviePosterAdapter(context, row.moviesList, bgColorDefaultView, position, liveStreamDBHandler, lifecycleCoroutineScope)
    }

    override fun getItemCount(): Int = contentList.size

    /**
     * A position past the end gives null, so the result is false.
     */
    private fun isFavoritesRow(position: Int) = contentList.getOrNull(position)?.liveStreamCategoryID == "-1"

    /** Shows the favourites row with these favourites (rows below move down when it is new). */
    private fun setFavoritesRow(favorites: MoviesModelClass) {
        // Replacing in place keeps the count; inserting pushes every category down by one, so a
        // category at 0 moves to 1.
        if (isFavoritesRow(0)) contentList[0] = favorites else contentList.add(0, favorites)
        // A full refresh rebinds every row, so each poster adapter gets its new position as its
        // row index.
        notifyDataSetChanged()
    }

    /** Takes the favourites row away; true when there was one. */
    fun removeFavoriteRow(): Boolean {
        // An empty list or a category at the top returns false without a refresh.
        if (!isFavoritesRow(0)) return false
        contentList.removeAt(0)
        notifyDataSetChanged()
        return true
    }

    fun addFavoritesInAdapter(favorites: MoviesModelClass, rowIndex: Int, calledFrom: String?, categoryID: String?, streamID: Int) {
        setFavoritesRow(favorites)
    }

    fun removeFavoritesRowFromAdapter(rowIndex: Int, calledFrom: String?, position: Int) {
        removeFavoriteRow()
    }

    fun removeFavoritesRowFromTopPicks() {
        removeFavoriteRow()
    }

    fun updateAdapterFromTopPicks(favorites: MoviesModelClass) = setFavoritesRow(favorites)

    fun updateAdapterAfterResume(favorites: MoviesModelClass, rowIndex: Int, categoryID: String?, streamIDs: ArrayList<String>) =
        setFavoritesRow(favorites)

    /** Binds the category's row again (its posters' favourite marks). */
    fun notifyRowWithCategoryID(categoryID: String) {
        // Only the first row with that id is refreshed; an unknown id does nothing.
        val position = contentList.indexOfFirst { it.liveStreamCategoryID == categoryID }
        if (position >= 0) notifyItemChanged(position)
    }
}
