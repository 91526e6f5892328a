package com.galvalio.smartersprolive.callback

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One element of player_api.php?action=get_live_streams. Fields are text: panels send numbers
 * and numeric strings alike, and Gson reads either into a String.
 */
data class LiveStreamsCallback(
    @field:SerializedName("num") @field:Expose var num: String? = null,
    @field:SerializedName("name") @field:Expose var name: String? = null,
    @field:SerializedName("stream_type") @field:Expose var streamType: String? = null,
    @field:SerializedName("stream_id") @field:Expose var streamId: String? = null,
    @field:SerializedName("stream_icon") @field:Expose var streamIcon: String? = null,
    @field:SerializedName("epg_channel_id") @field:Expose var epgChannelId: String? = null,
    @field:SerializedName("added") @field:Expose var added: String? = null,
    @field:SerializedName("category_id") @field:Expose var categoryId: String? = null,
    @field:SerializedName("custom_sid") @field:Expose var customSid: String? = null,
    @field:SerializedName("tv_archive") @field:Expose var tvArchive: String? = null,
    @field:SerializedName("direct_source") @field:Expose var directSource: String? = null,
    @field:SerializedName("tv_archive_duration") @field:Expose var tvArchiveDuration: String? = null
)
