package com.galvalio.smartersprolive.callback

/** TMDB videos: a movie's or a show's trailers (no field is read). */
class TMDBTrailerCallback
