/*
 * Gson model of a TMDB TV search reply: totalResults plus a results list whose entries give an id,
 * a name and an original name. The fields are read only through getters and stay null when the
 * reply lacks the key, so callers must tell a null list apart from an empty one.
 */
package com.galvalio.smartersprolive.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** TMDB search/tv: the TV shows matching a name. */
public class SearchTMDBTVShowsCallback {
    @SerializedName("total_results")
    private Integer totalResults;
    @SerializedName("results")
    private List<Result> results;

    public Integer getTotalResults() {
        return totalResults;
    }

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("original_name")
        private String originalName;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOriginalName() {
            return originalName;
        }
    }
}
