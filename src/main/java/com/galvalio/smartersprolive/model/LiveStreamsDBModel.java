/*
 * A mutable bean with a no-argument constructor; every field starts at an empty or zero value and
 * changes only through its setter, with no validation or derived state. Stream ids and numbers are
 * kept as strings, so a caller needing a number must convert it.
 */
package com.galvalio.smartersprolive.model;

/**
 * One live channel or movie row of the streams table. {@code programName} and
 * {@code epgPercentage} carry the channel's current programme and how far it has run.
 *
 * <p>Java, with private fields and getters/setters: Kotlin callers use both the property form
 * ({@code x.ratingFromTen = …}) and the setter form ({@code x.setRatingFromTen(…)}).
 */
public class LiveStreamsDBModel {
    /**
     * Every String field starts as "", so an unfilled row reads empty strings rather than null; a
     * setter given null stores it, and its getter then returns null.
     */
    private String num = "";
    private String name = "";
    private String streamType = "";
    private String streamId = "";
    private String streamIcon = "";
    private String epgChannelId = "";
    private String categoryId = "";
    /**
     * Kotlin callers reach this as contaiinerExtension, spelled as the getter and setter are.
     */
    private String contaiinerExtension = "";
    private String url = "";
    private String ratingFromTen = "";
    /**
     * A boxed Long starting at 0L; it can be set to null, unlike epgPercentage.
     */
    private Long movieDuraton = 0L;
    private String programName = "";
    /**
     * A primitive int, so it defaults to 0 and can never hold null.
     */
    private int epgPercentage = 0;

    /**
     * The only constructor; a row is built empty and filled field by field.
     */
    public LiveStreamsDBModel() {
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamIcon() {
        return streamIcon;
    }

    public void setStreamIcon(String streamIcon) {
        this.streamIcon = streamIcon;
    }

    public String getEpgChannelId() {
        return epgChannelId;
    }

    public void setEpgChannelId(String epgChannelId) {
        this.epgChannelId = epgChannelId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getContaiinerExtension() {
        return contaiinerExtension;
    }

    public void setContaiinerExtension(String contaiinerExtension) {
        this.contaiinerExtension = contaiinerExtension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRatingFromTen() {
        return ratingFromTen;
    }

    public void setRatingFromTen(String ratingFromTen) {
        this.ratingFromTen = ratingFromTen;
    }

    public Long getMovieDuraton() {
        return movieDuraton;
    }

    public void setMovieDuraton(Long movieDuraton) {
        this.movieDuraton = movieDuraton;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public int getEpgPercentage() {
        return epgPercentage;
    }

    public void setEpgPercentage(int epgPercentage) {
        this.epgPercentage = epgPercentage;
    }
}
