package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** TMDB's answer to movie/{id}/videos: trailers and clips (`key` is the YouTube video id when `site` is YouTube). */
data class TMDBTrailerCallback(
    @field:SerializedName("id") @field:Expose var id: Int? = null,
    @field:SerializedName("results") @field:Expose var results: List<Video>? = null
) {
    data class Video(
        @field:SerializedName("key") @field:Expose var key: String? = null,
        @field:SerializedName("site") @field:Expose var site: String? = null,
        @field:SerializedName("type") @field:Expose var type: String? = null
    )
}
