/*
 * Gson model of the movie-info reply, with a nested Info that holds the details plus the probed
 * video width and audio channel layout. EmptyArrayAsNull is attached through @JsonAdapter to info,
 * video and audio, so each of those fields accepts a JSON array where an object belongs. The
 * factory wraps Gson's own adapter for the field's type, so an object still parses as usual and
 * only the array case changes.
 */
package com.galvalio.smartersprolive.callback

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The answer of player_api.php?action=get_vod_info&vod_id=…: `{"info":{…},"movie_data":{…}}`.
 * Panels answer `"info":[]` for an unknown movie and `"video":[]` / `"audio":[]` when the file was
 * never probed; those empty lists read as null.
 */
data class VodInfoCallback(
    @field:SerializedName("info") @field:Expose @field:JsonAdapter(EmptyArrayAsNull::class)
    var info: Info? = null
) {

    /** `info`: the movie's details. */
    data class Info(
        @field:SerializedName("tmdb_id") @field:Expose var tmdb_id: String? = null,
        @field:SerializedName("backdrop_path") @field:Expose var backdropPath: List<String>? = null,
        @field:SerializedName("plot") @field:Expose var plot: String? = null,
        @field:SerializedName("cast") @field:Expose var cast: String? = null,
        @field:SerializedName("director") @field:Expose var director: String? = null,
        @field:SerializedName("genre") @field:Expose var genre: String? = null,
        @field:SerializedName("releasedate") @field:Expose var releasedate: String? = null,
        @field:SerializedName("rating") @field:Expose var rating: String? = null,
        @field:SerializedName("duration_secs") @field:Expose var durationSec: Int? = null,
        @field:SerializedName("youtube_trailer") @field:Expose var youTubeTrailer: String? = null,
        @field:SerializedName("video") @field:Expose @field:JsonAdapter(EmptyArrayAsNull::class)
        var video: Video? = null,
        @field:SerializedName("audio") @field:Expose @field:JsonAdapter(EmptyArrayAsNull::class)
        var audio: Audio? = null
    )

    /** `info.video`: the probed video stream. */
    data class Video(
        @field:SerializedName("width") @field:Expose var width: Int? = null,
        @field:SerializedName("coded_width") @field:Expose var codedWidth: Int? = null
    )

    /** `info.audio`: the probed audio stream. */
    data class Audio(
        @field:SerializedName("channel_layout") @field:Expose var channelLayout: String? = null
    )

    /** Reads a JSON list in place of an object as null; anything else as usual. */
    class EmptyArrayAsNull : TypeAdapterFactory {
        override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
            // This fetches Gson's usual adapter for the field's type, so objects are parsed
            // exactly as they would be without the annotation.
            val delegate = gson.getAdapter(type)
            return object : TypeAdapter<T>() {
                // Writing passes straight through, so serialising an instance writes objects and
                // never arrays.
                override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

                override fun read(reader: JsonReader): T? {
                    // Any array is skipped, not just an empty one, so a non-empty list such as
                    // [{…}] also yields null. skipValue consumes the whole array, which leaves the
                    // reader on the next key.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        reader.skipValue()
                        return null
                    }
                    // Anything else, normally an object, goes to Gson's usual adapter, so the
                    // nested fields fill as if no factory were attached.
                    return delegate.read(reader)
                }
            }
        }
    }
}
