/*
 * Plain mutable holder for one episode. It mixes values read from the series-info JSON with values
 * the app attaches: images, category, the series id, number and name, elapsed time and watched
 * percentage. Nothing here computes or validates anything; each getter returns exactly what its
 * setter last stored, so a field nobody set stays null. The one exception is
 * episode_watched_percentage, which starts at 0. The boxed season and episode numbers can be null,
 * so unboxing them into an int in a caller throws when they were never set.
 */
package com.galvalio.smartersprolive.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One episode of a series: an element of the lists in get_series_info's "episodes" map
 * ({@code {id, episode_num, title, container_extension, season, added, custom_sid, direct_source,
 * info:{movie_image, plot, rating, duration, duration_secs, video, audio}}}). The callers fill it
 * from that JSON by hand and add the series it belongs to and the viewer's progress. The
 * {@code info} values are kept flat (movieImage, desc, rating, duration, duration_sec, width,
 * audioChannel), so only the top-level names carry a {@link SerializedName}.
 *
 * <p>Java, with private fields and getters/setters: Kotlin callers use both the property form
 * ({@code x.title = …}) and the setter form ({@code x.setTitle(…)}).
 */
public class GetEpisdoeDetailsCallback {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * This is an Integer rather than an int, so an episode that has no season stays null instead
     * of reading as season 0.
     */
    @SerializedName("season")
    @Expose
    private Integer seasonNumber;
    @SerializedName("episode_num")
    @Expose
    private Integer episodeNumber;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("container_extension")
    @Expose
    private String containerExtension;
    @SerializedName("added")
    @Expose
    private String added;
    @SerializedName("custom_sid")
    @Expose
    private String customSid;
    @SerializedName("direct_source")
    @Expose
    private String directSource;
    /**
     * From here on the fields carry neither SerializedName nor Expose. Gson would look for keys
     * spelled like these Java names, so callers fill them through the setters.
     */
    private String movieImage;
    private String desc;
    private String rating;
    private String duration;
    /**
     * This is stored as text like duration, and nothing here converts between the two. Any numeric
     * use has to parse it and handle a null or non-numeric value.
     */
    private String duration_sec;
    private String width;
    private String audioChannel;
    private String image;
    private String mainSeriesImg;
    private String categoryId;
    private String seriesId;
    private String series_num;
    private String series_name;
    /**
     * This is free text with no unit attached here; the setter stores whatever the caller passes.
     */
    private String elapsed_time;
    /**
     * Being an int, this cannot be null, and it starts at 0, so an episode never given any
     * progress reads as unwatched.
     */
    private int episode_watched_percentage = 0;

    /**
     * The no-argument constructor lets Gson and the callers create an empty instance and fill it
     * field by field.
     */
    public GetEpisdoeDetailsCallback() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContainerExtension() {
        return containerExtension;
    }

    public void setContainerExtension(String containerExtension) {
        this.containerExtension = containerExtension;
    }

    public String getAdded() {
        return added;
    }

    public void setAdded(String added) {
        this.added = added;
    }

    public String getCustomSid() {
        return customSid;
    }

    public void setCustomSid(String customSid) {
        this.customSid = customSid;
    }

    public String getDirectSource() {
        return directSource;
    }

    public void setDirectSource(String directSource) {
        this.directSource = directSource;
    }

    public String getMovieImage() {
        return movieImage;
    }

    public void setMovieImage(String movieImage) {
        this.movieImage = movieImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration_sec() {
        return duration_sec;
    }

    public void setDuration_sec(String duration_sec) {
        this.duration_sec = duration_sec;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(String audioChannel) {
        this.audioChannel = audioChannel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMainSeriesImg() {
        return mainSeriesImg;
    }

    public void setMainSeriesImg(String mainSeriesImg) {
        this.mainSeriesImg = mainSeriesImg;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeries_num() {
        return series_num;
    }

    public void setSeries_num(String series_num) {
        this.series_num = series_num;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getElapsed_time() {
        return elapsed_time;
    }

    public void setElapsed_time(String elapsed_time) {
        this.elapsed_time = elapsed_time;
    }

    public int getEpisode_watched_percentage() {
        return episode_watched_percentage;
    }

    public void setEpisode_watched_percentage(int episode_watched_percentage) {
        this.episode_watched_percentage = episode_watched_percentage;
    }
}
