/*
 * Fills one row per cast member from the list given and loads the photos through Glide. The
 * character line appears only when the constructor flag allows it and the member has a character.
 */
package com.galvalio.smartersprolive.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvalio.smartersprolive.R
import com.galvalio.smartersprolive.callback.TMDBCastsCallback
import com.galvalio.smartersprolive.utils.AppConst

/** The TMDB cast of a movie or series: photo, name and character. */
class CastAndCrewAdapter(
    private val castList: List<TMDBCastsCallback.Cast>,
    private val context: Context?,
    private val showCharacter: Boolean,
    backdrop: String
) : RecyclerView.Adapter<CastAndCrewAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCast: ImageView = itemView.findViewById(R.id.iv_cast)
        val tvCastName: TextView = itemView.findViewById(R.id.tv_cast_name)
        val tvCastCharacter: TextView = itemView.findViewById(R.id.tv_cast_character)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cast_and_crew_adapter, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cast = castList[position]
        holder.tvCastName.text = cast.name
        holder.tvCastCharacter.text = cast.character
        // The line is hidden when the flag is off or the character is null or empty; for example,
        // showCharacter true with character "" hides it.
        holder.tvCastCharacter.visibility = if (showCharacter && !cast.character.isNullOrEmpty()) View.VISIBLE else View.GONE
        val photo = cast.profilePath
        if (!photo.isNullOrEmpty() && context != null) {
            // The photo URL is TMDB_IMAGE_BASE_URL followed by the profile path, and the
            // placeholder shows while the image loads.
            Glide.with(context).load(AppConst.TMDB_IMAGE_BASE_URL + photo).placeholder(R.drawable.bg_poster_loading_failed).into(holder.ivCast)
        } else {
            // Clearing cancels any load still pending on this recycled view, so a previous
            // member's photo cannot arrive after the fallback is set.
            Glide.with(holder.ivCast).clear(holder.ivCast)
            holder.ivCast.setImageResource(R.drawable.bg_poster_loading_failed)
        }
    }

    override fun getItemCount(): Int = castList.size
}
