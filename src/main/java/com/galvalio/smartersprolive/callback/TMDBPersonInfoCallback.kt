package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** TMDB's answer to person/{id}: a cast member's details. */
data class TMDBPersonInfoCallback(
    @field:SerializedName("id") @field:Expose var id: Int? = null,
    @field:SerializedName("name") @field:Expose var name: String? = null,
    @field:SerializedName("biography") @field:Expose var biography: String? = null,
    @field:SerializedName("birthday") @field:Expose var birthday: String? = null,
    @field:SerializedName("place_of_birth") @field:Expose var placeOfBirth: String? = null,
    @field:SerializedName("profile_path") @field:Expose var profilePath: String? = null
)
