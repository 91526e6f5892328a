package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** TMDB's answer to search/movie: the movies whose title matches. */
data class SearchTMDBMoviesCallback(
    @field:SerializedName("total_results") @field:Expose var totalResults: Int? = null,
    @field:SerializedName("results") @field:Expose var results: List<Result>? = null
) {
    data class Result(
        @field:SerializedName("id") @field:Expose var id: Int? = null,
        @field:SerializedName("title") @field:Expose var title: String? = null,
        @field:SerializedName("overview") @field:Expose var overview: String? = null,
        @field:SerializedName("release_date") @field:Expose var releaseDate: String? = null
    )
}
