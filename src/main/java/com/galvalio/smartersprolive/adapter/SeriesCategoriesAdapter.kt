/*
 * Unlike the movie rows, changes to the favourites row are reported as single-item notifications.
 * Each row's poster adapter gets the index stored in the row's model rather than its adapter
 * position, so rows shifted by the favourites row need no rebinding. Some entry points add a full
 * refresh or rebind a category row after the change; rowIndex, calledFrom, streamID and the id
 * lists passed in are not read.
 */
package com.galvalio.smartersprolive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.database.LiveStreamDBHandler
import com.galvalio.smartersprolive.model.SeriesModelClass
import com.rubensousa.dpadrecyclerview.DpadRecyclerView

/**
 * The Series section's rows, each a category title over its posters; the favourites row (id "-1") comes first
 * while there are favourites. A row's currentIndexPosition is the row index its posters report (favourites 0).
 */
class SeriesCategoriesAdapter(
    private val context: Context,
    private val contentList: ArrayList<SeriesModelClass>,
    private val posterBGColorPalleteView: View,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val liveStreamDBHandler: LiveStreamDBHandler?
) : RecyclerView.Adapter<SeriesCategoriesAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryName: TextView = itemView.findViewById(R.id.category_name)
        val mainRecyclerView: DpadRecyclerView = itemView.findViewById(R.id.mainRecyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.series_categories_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = contentList[position]
        // A null series list gives the title "Favorites(0)".
        holder.categoryName.text = if (isFavoritesRow(position)) "Favorites(${row.seriesList?.size ?: 0})" else row.liveStreamCategoryName
        holder.mainRecyclerView.adapter = SeriesPosterAdapter(context, row.seriesList, posterBGColorPalleteView,
            row.currentIndexPosition, lifecycleScope, liveStreamDBHandler)
    }

    override fun getItemCount(): Int = contentList.size

    private fun isFavoritesRow(position: Int) = contentList.getOrNull(position)?.liveStreamCategoryID == "-1"

    /** Shows the favourites row as [favorites] holds it, adding it on top when it wasn't there. */
    private fun setFavoritesRow(favorites: SeriesModelClass) {
        // For example, ids ["12","30"] become ["-1","12","30"] with one insert at 0; when "-1" is
        // already at 0, only that row is swapped and rebound.
        if (isFavoritesRow(0)) {
            contentList[0] = favorites
            notifyItemChanged(0)
        } else {
            contentList.add(0, favorites)
            notifyItemInserted(0)
        }
    }

    /**
     * Only the first row with this id is refreshed; an unknown id does nothing.
     */
    fun notifyRowWithCategoryID(categoryID: String) {
        val index = contentList.indexOfFirst { it.liveStreamCategoryID == categoryID }
        if (index >= 0) notifyItemChanged(index)
    }

    fun addFavoritesInAdapter(favorites: SeriesModelClass, rowIndex: Int, calledFrom: String?, categoryID: String?, streamID: Int) =
        setFavoritesRow(favorites)

    fun updateAdapterFromTopPicks(favorites: SeriesModelClass) {
        setFavoritesRow(favorites)
        // The full refresh after the targeted notify rebinds every row as well.
        notifyDataSetChanged()
    }

    fun updateAdapterAfterResume(favorites: SeriesModelClass, rowIndex: Int, categoryID: String?, streamIDList: ArrayList<String>) {
        setFavoritesRow(favorites)
        // When a category id is given, that category's row is rebound too.
        categoryID?.let { notifyRowWithCategoryID(it) }
    }

    /** Removes the favourites row; false when there was none. */
    fun removeFavoriteRow(): Boolean {
        // There is nothing to remove when row 0 is not the favourites row, and that includes an
        // empty list.
        if (!isFavoritesRow(0)) return false
        contentList.removeAt(0)
        notifyItemRemoved(0)
        return true
    }

    fun removeFavoritesRowFromAdapter(rowIndex: Int, calledFrom: String?, position: Int) {
        removeFavoriteRow()
    }

    fun removeFavoritesRowFromTopPicks() {
        removeFavoriteRow()
        // The whole list is refreshed even when no favourites row was removed.
        notifyDataSetChanged()
    }
}
