/*
 * Declares the Retrofit calls for an Xtream Codes style panel, for TMDB and for the SBP panel.
 * Each panel call POSTs form fields to player_api.php with username and password, and all but
 * validateLogin add an action field whose per-method default selects the data returned. Every
 * method only builds a Call, so the caller decides between enqueue and execute. The TMDB and
 * announcement paths are relative, so they resolve only on a Retrofit built with the matching base
 * URL.
 */
package com.galvalio.smartersprolive.webrequest

import com.galvalio.smartersprolive.callback.GetSeriesStreamCallback
import com.galvalio.smartersprolive.callback.GetAnnouncementsSBPPanelCallback
import com.galvalio.smartersprolive.callback.GetSeriesStreamCategoriesCallback
import com.galvalio.smartersprolive.callback.LiveStreamCategoriesCallback
import com.galvalio.smartersprolive.callback.LiveStreamsCallback
import com.galvalio.smartersprolive.callback.LoginCallback
import com.galvalio.smartersprolive.callback.SearchTMDBTVShowsCallback
import com.galvalio.smartersprolive.callback.TMDBCastsCallback
import com.galvalio.smartersprolive.callback.VodCategoriesCallback
import com.galvalio.smartersprolive.callback.VodInfoCallback
import com.galvalio.smartersprolive.callback.VodStreamsCallback
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The Xtream Codes panel API (player_api.php). */
interface RetrofitPost {

    /**
     * Sends only the credentials, with no action field, and the reply is parsed into
     * LoginCallback.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    fun validateLogin(@Field("username") username: String?, @Field("password") password: String?): Call<LoginCallback>

    /**
     * The action default is a Kotlin default argument, so Kotlin callers can omit it and the value
     * is still sent as a form field.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    fun liveStreamCategories(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("action") action: String = "get_live_categories"
    ): Call<List<LiveStreamCategoriesCallback?>>

    /**
     * List elements are typed nullable, so code reading the result must allow for null entries.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    fun liveStreams(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("action") action: String = "get_live_streams"
    ): Call<List<LiveStreamsCallback?>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun vodCategories(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("action") action: String = "get_vod_categories"
    ): Call<List<VodCategoriesCallback?>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun vodStreams(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("action") action: String = "get_vod_streams"
    ): Call<List<VodStreamsCallback?>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun seriesCategories(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("action") action: String = "get_series_categories"
    ): Call<List<GetSeriesStreamCategoriesCallback?>>

    @FormUrlEncoded
    @POST("player_api.php")
    fun seriesStreams(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("action") action: String = "get_series"
    ): Call<List<GetSeriesStreamCallback?>>

    /**
     * vod_id is sent as an Int, whereas seriesInfo sends series_id as a String.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    fun vodInfo(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("vod_id") vodId: Int, @Field("action") action: String = "get_vod_info"
    ): Call<VodInfoCallback>

    /**
     * The reply comes back as a raw JsonElement rather than a callback class, so the caller does
     * all of the parsing.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    fun seriesInfo(
        @Field("username") username: String?, @Field("password") password: String?,
        @Field("series_id") seriesId: String?, @Field("action") action: String = "get_series_info"
    ): Call<JsonElement>

    // TMDB movies and TV shows (a Retrofit over AppConst.TMDB_BASE_URL)
    @GET("movie/{id}/credits")
    fun tmdbCasts(@Path("id") id: Int, @Query("api_key") apiKey: String): Call<TMDBCastsCallback>

    @GET("search/tv")
    fun searchTVShows(@Query("api_key") apiKey: String, @Query("query") query: String?): Call<SearchTMDBTVShowsCallback>

    /**
     * Uses the same response type as tmdbCasts, but under the tv path instead of movie.
     */
    @GET("tv/{id}/credits")
    fun tvShowCasts(@Path("id") id: Int, @Query("api_key") apiKey: String): Call<TMDBCastsCallback>

    // The SBP panel's announcements (Profile)
    @POST("api.php")
    fun getAnnouncementsSBPPanel(@Body paramMap: JsonObject?): Call<GetAnnouncementsSBPPanelCallback?>?
}
