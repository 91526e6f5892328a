package com.galvalio.smartersprolive.callback

/** TMDB videos: a show's trailers (no field is read). */
class TMDBTrailerCallback
