package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** TMDB's answer to movie/{id}: the movie's genres. */
data class TMDBGenreCallback(
    @field:SerializedName("id") @field:Expose var id: Int? = null,
    @field:SerializedName("genres") @field:Expose var genres: List<Genre>? = null
) {
    data class Genre(
        @field:SerializedName("id") @field:Expose var id: Int? = null,
        @field:SerializedName("name") @field:Expose var name: String? = null
    )
}
