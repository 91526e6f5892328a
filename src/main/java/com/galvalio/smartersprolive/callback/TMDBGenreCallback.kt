package com.galvalio.smartersprolive.callback

/** TMDB movie/{id}: a movie's details and genres (no field is read). */
class TMDBGenreCallback
