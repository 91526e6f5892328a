package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One element of player_api.php?action=get_series. Fields are text (panels send numbers and
 * numeric strings alike, and Gson reads either into a String); backdrop_path is a list of URLs.
 */
data class GetSeriesStreamCallback(
    @field:SerializedName("num") @field:Expose var num: String? = null,
    @field:SerializedName("name") @field:Expose var name: String? = null,
    @field:SerializedName("series_id") @field:Expose var seriesId: String? = null,
    @field:SerializedName("cover") @field:Expose var cover: String? = null,
    @field:SerializedName("plot") @field:Expose var plot: String? = null,
    @field:SerializedName("cast") @field:Expose var cast: String? = null,
    @field:SerializedName("director") @field:Expose var director: String? = null,
    @field:SerializedName("genre") @field:Expose var genre: String? = null,
    @field:SerializedName("releaseDate") @field:Expose var releaseDate: String? = null,
    @field:SerializedName("last_modified") @field:Expose var lastModified: String? = null,
    @field:SerializedName("rating") @field:Expose var rating: String? = null,
    @field:SerializedName("rating_5based") @field:Expose var rating5based: String? = null,
    @field:SerializedName("backdrop_path") @field:Expose var backdropPath: List<String>? = null,
    @field:SerializedName("youtube_trailer") @field:Expose var youtubeTrailer: String? = null,
    @field:SerializedName("episode_run_time") @field:Expose var episodeRunTime: String? = null,
    @field:SerializedName("category_id") @field:Expose var categoryId: String? = null
)
