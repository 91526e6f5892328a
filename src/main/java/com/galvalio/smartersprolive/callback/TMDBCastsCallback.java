/*
 * Gson model of a TMDB credits reply: the cast list, where each entry holds the performer's name,
 * the character played and profilePath. profilePath is the relative image path TMDB returns, not a
 * full URL, and it can be null.
 */
package com.galvalio.smartersprolive.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** TMDB credits (movie/{id}/credits, tv/{id}/credits): the cast. */
public class TMDBCastsCallback {
    @SerializedName("cast")
    private List<Cast> cast;

    public List<Cast> getCast() {
        return cast;
    }

    public static class Cast {
        @SerializedName("name")
        private String name;
        @SerializedName("character")
        private String character;
        @SerializedName("profile_path")
        private String profilePath;

        public String getName() {
            return name;
        }

        public String getCharacter() {
            return character;
        }

        public String getProfilePath() {
            return profilePath;
        }
    }
}
