package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** TMDB's answer to movie/{id}/credits: the cast. */
data class TMDBCastsCallback(
    @field:SerializedName("id") @field:Expose var id: Int? = null,
    @field:SerializedName("cast") @field:Expose var cast: List<Cast>? = null
) {
    data class Cast(
        @field:SerializedName("id") @field:Expose var id: Int? = null,
        @field:SerializedName("name") @field:Expose var name: String? = null,
        @field:SerializedName("character") @field:Expose var character: String? = null,
        @field:SerializedName("profile_path") @field:Expose var profilePath: String? = null
    )
}
